package com.tellatia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.tellatia.R;
import com.tellatia.adapter.ContactSearchAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.service.DataCallback;
import com.tellatia.service.LuceneService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拨号盘 with T9 search over contacts. The keypad and the top search card take turns: dragging the
 * result list hides the keypad and shows the card (DialListScrollListener), fab_dial brings the
 * keypad back (CallFabClickListener). Results come back from LuceneService through onData.
 */
public class CallActivity extends BaseActivity implements DataCallback {

    private static final int[] KEY_IDS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3,
            R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9,
            R.id.key_star, R.id.key_pound};
    private static final String[] KEY_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "*", "#"};

    EditText et_search;
    EditText et_search_top;
    LinearLayout ll_dial_keybord;
    CardView cardview_top;
    ListView lv_contact;
    ImageView iv_more;
    LinearLayout ll_add;
    LinearLayout ll_send_msg;
    LinearLayout ll_add_to_contact;
    FloatingActionButton fab_call;
    FloatingActionButton fab_dial;

    Animation keyboardHideAnimation;
    Animation dialUpAnim;
    Animation fabShowAnim;
    Animation fabDialShowAnimation;

    ContactSearchAdapter contactAdapter;
    LuceneService luceneService;
    boolean luceneBound = false;
    private boolean bindRequested = false;
    private boolean exiting = false;
    private ServiceConnection serviceConnection = new CallServiceConnection(this);

    /**
     * A vertical slide by the view's own height: from below into place, or the reverse.
     */
    private static Animation slide(boolean up) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, up ? 1f : 0f, Animation.RELATIVE_TO_SELF, up ? 0f : 1f);
        animation.setDuration(200);
        return animation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        hideActionBar();

        et_search = (EditText) findViewById(R.id.et_search);
        et_search_top = (EditText) findViewById(R.id.et_search_top);
        ll_dial_keybord = (LinearLayout) findViewById(R.id.ll_dial_keybord);
        cardview_top = (CardView) findViewById(R.id.cardview_top);
        lv_contact = (ListView) findViewById(R.id.lv_contact);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_send_msg = (LinearLayout) findViewById(R.id.ll_send_msg);
        ll_add_to_contact = (LinearLayout) findViewById(R.id.ll_add_to_contact);
        fab_call = (FloatingActionButton) findViewById(R.id.fab_call);
        fab_dial = (FloatingActionButton) findViewById(R.id.fab_dial);

        keyboardHideAnimation = slide(false);
        dialUpAnim = slide(true);
        fabShowAnim = AnimationUtils.loadAnimation(this, R.anim.dial_fab_show);
        fabDialShowAnimation = AnimationUtils.loadAnimation(this, R.anim.dial_fab_show);

        contactAdapter = new ContactSearchAdapter(this);
        lv_contact.setAdapter(contactAdapter);
        lv_contact.setOnItemClickListener(new CallItemClickListener(this));
        lv_contact.setOnScrollListener(new DialListScrollListener(this));

        for (int i = 0; i < KEY_IDS.length; i++) {
            findViewById(KEY_IDS[i]).setOnClickListener(new DigitKeyClickListener(this, KEY_DIGITS[i]));
        }
        View delete = findViewById(R.id.iv_delete);
        delete.setOnClickListener(new SearchBackspaceListener(this));
        delete.setOnLongClickListener(new SearchClearLongClickListener(this));
        View deleteTop = findViewById(R.id.iv_delete_top);
        deleteTop.setOnClickListener(new TopSearchBackspaceListener(this));
        deleteTop.setOnLongClickListener(new TopSearchClearLongClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new CallBackClickListener(this));

        et_search.addTextChangedListener(new SearchTextWatcher(this));
        et_search_top.addTextChangedListener(new TopSearchTextWatcher(this));
        // the card field opens the keypad again instead of the soft keyboard
        et_search_top.setOnClickListener(new FabDialClickListener(this));
        cardview_top.setOnClickListener(new FabDialClickListener(this));

        fab_call.setOnClickListener(new CallDialClickListener(this));
        fab_dial.setOnClickListener(new CallFabClickListener(this));
        iv_more.setOnClickListener(new CallMoreClickListener(this));
        ll_add.setOnClickListener(new CallAddClickListener(this));
        ll_send_msg.setOnClickListener(new CallSendSmsClickListener(this));
        ll_add_to_contact.setOnClickListener(new CallAddContactClickListener(this));

        // entry: the keypad slides up, then the call button is revealed
        Animation reveal = slide(true);
        reveal.setAnimationListener(new CallFabRevealAnimationListener(this));
        ll_dial_keybord.startAnimation(reveal);

        bindRequested = bindService(new Intent(this, LuceneService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onData(int what, HttpResult result) {
        if (what != 1001 || TextUtils.isEmpty(et_search.getText())) {
            return;
        }
        if (result instanceof ContentResult) {
            contactAdapter.setItems((List) ((ContentResult) result).getContent());
            ll_add.setVisibility(View.GONE);
            ll_send_msg.setVisibility(View.GONE);
            ll_add_to_contact.setVisibility(View.GONE);
        } else if (result instanceof SuccessResult) {
            // no match: offer to save or message the typed number
            contactAdapter.setItems(new ArrayList<Map<String, Object>>());
            ll_add.setVisibility(View.VISIBLE);
            ll_send_msg.setVisibility(View.VISIBLE);
            ll_add_to_contact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays an exit animation and finishes when it ends. The animated view stays visible until
     * then, otherwise the animation would never run to its end.
     */
    @Override
    public void onBackPressed() {
        if (exiting) {
            return;
        }
        exiting = true;
        if (ll_dial_keybord.getVisibility() == View.VISIBLE) {
            Animation hide = slide(false);
            hide.setFillAfter(true);
            hide.setAnimationListener(new CallFinishAnimationListener(this));
            fab_call.setVisibility(View.GONE);
            ll_dial_keybord.startAnimation(hide);
        } else {
            Animation hide = AnimationUtils.loadAnimation(this, R.anim.cardview_hide);
            hide.setFillAfter(true);
            hide.setAnimationListener(new CallExitAnimationListener(this));
            fab_dial.setVisibility(View.GONE);
            cardview_top.startAnimation(hide);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bindRequested) {
            bindRequested = false;
            unbindService(serviceConnection);
        }
    }
}
