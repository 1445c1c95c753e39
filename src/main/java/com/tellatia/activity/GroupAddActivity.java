package com.tellatia.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;

/**
 * 新建联系人分组。The name is inserted as typed, an empty one included.
 */
public class GroupAddActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText et_name;

    /**
     * The insert runs off the main thread; GroupInsertRunnable closes the screen afterwards.
     */
    void addGroup() {
        new Thread(new GroupInsertRunnable(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add);
        ButterKnife.bind(this);
        setDisplayHomeAsUp();
        setTitle("新建分组");
    }
}
