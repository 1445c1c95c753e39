/*
 * Screen that shows a class record handed over in the launching intent and sends a join
 * application for it. onCreate reads the parcelable record, fills the four text views and attaches
 * the join button's listener. The apply reply comes back through onHttpResult under request code
 * 1004, and its result type decides whether the button is disabled and which delayed runnable is
 * started.
 */
package com.tellatia.activity.smate;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.SchoolMate;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.utils.CommonUtil;

import java.util.HashMap;

public class SmateJoinActivity extends BaseActivity {

    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.tv_session)
    TextView tv_session;
    @Bind(R.id.tv_clazz)
    TextView tv_clazz;
    @Bind(R.id.tv_operator)
    TextView tv_operator;
    @Bind(R.id.btn_join_smate)
    Button btn_join_smate;

    /**
     * Taken from the intent's "smate" extra and may be null when the extra is absent.
     */
    SchoolMate mate;

    private void showMate(SchoolMate mate) {
        tv_school.setText(mate.getSchool());
        tv_session.setText(mate.getSession());
        tv_clazz.setText(mate.getClazz());
        tv_operator.setText(mate.getOperator());
    }

    /**
     * Sends the IMEI and record id; the reply is matched in onHttpResult by the literal code 1004.
     */
    public void applyJoin(String smateId) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        params.put("smate_id", smateId);

        sendRequest(1004, "http://203.0.113.10:3001/smate/apply", params);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smate_join);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mate = getIntent().getParcelableExtra("smate");
        // A null record only produces a toast: the views keep their layout text and the join
        // button is still wired.
        if (mate != null) {
            showMate(mate);
        }
        else {
            CommonUtil.showToast(this, "校友录信息有误");
        }

        btn_join_smate.setOnClickListener(new JoinClickListener(this));

    }

    @Override
    public void onHttpResult(int requestCode, HttpResult result) {
        if (requestCode == 1004) {
            // This is an else-if chain, so each reply takes exactly one branch. A server message
            // is read as already applied or joined and disables the button for good, while
            // exceptions and other result types leave it enabled so the user can retry.
            if (result instanceof SuccessResult) {
                btn_join_smate.setText("已申请");
                btn_join_smate.setEnabled(false);

                // Success starts a different runnable than the server-message case below.
                new Thread(new DelayedResultFinisher(this)).start();
            }
            else if (result instanceof ServerMessageResult) {
                btn_join_smate.setText("已申请或已加入，不能重复操作");
                btn_join_smate.setEnabled(false);

                new Thread(new DelayedFinisher(this)).start();
            }
            else if (result instanceof ExceptionResult) {
                CommonUtil.showToast(this, "加入失败" + ((ExceptionResult)result).getExceptionMessage());
            }
            else {
                CommonUtil.showToast(this, "加入失败");
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow runs the back action.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }
}
