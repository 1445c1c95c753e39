package com.tellatia.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.tellatia.AppTestBase;
import com.tellatia.app.BaseActivity;
import com.tellatia.parse.ResultFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest extends AppTestBase {

    /** A screen of the app's kind: it keeps what BaseActivity's listeners hand it. */
    public static class Probe extends BaseActivity {
        final List<HttpResult> results = new ArrayList<>();

        @Override
        public void onHttpResult(int requestCode, HttpResult result) {
            results.add(result);
        }
    }

    @Test
    public void resultFactoryMapsEachCodeAndRejectsWhatItCannotRead() throws Exception {
        assertTrue(ResultFactory.parse(new JSONObject("{code:200}")) instanceof SuccessResult);
        ContentResult content = (ContentResult) ResultFactory.parse(new JSONObject("{code:201,content:{phone:'1'}}"));
        assertEquals("1", ((JSONObject) content.getContent()).getString("phone"));
        assertEquals("该手机号已注册",
                ((ServerMessageResult) ResultFactory.parse(new JSONObject("{code:300,message:'该手机号已注册'}"))).getMessage());
        assertEquals("boom", ((ExceptionResult) ResultFactory.parse(new JSONObject("{code:301,message:boom}"))).getExceptionMessage());
        assertTrue(ResultFactory.parse(new JSONObject("{code:302}")) instanceof RedirectResult);
        // an unknown code, an answer without the envelope and no answer at all are exceptions, never null
        assertEquals(301, ResultFactory.parse(new JSONObject("{code:404}")).getCode());
        assertTrue(ResultFactory.parse(new JSONObject("{status:'ok'}")) instanceof ExceptionResult);
        assertEquals("服务器没有返回数据", ((ExceptionResult) ResultFactory.parse(null)).getExceptionMessage());
    }

    @Test
    public void sendRequestSignsThePostAndHandsTheServersAnswerToTheScreen() throws Exception {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        probe.sendRequest(1, "http://203.0.113.10:3001/user/findByImei",
                Collections.<String, Object>singletonMap("imei", "860000000000001"));
        waitFor(() -> probe.results.size() == 1);
        JSONObject user = (JSONObject) ((ContentResult) probe.results.get(0)).getContent();
        assertEquals("13800000001", user.getString("phone"));

        probe.sendRequest(2, "http://203.0.113.10:3001/user/findByImei",
                Collections.<String, Object>singletonMap("imei", "869999999999999"));
        waitFor(() -> probe.results.size() == 2);
        assertTrue(probe.results.get(1) instanceof RedirectResult);
    }

    @Test
    public void volleyRequestDeliversServerAnswersAndUnreadableBodies() throws Exception {
        List<HttpResult> results = new ArrayList<>();
        ContentValues bad = new ContentValues();
        bad.put("sys_phone", "12345");
        new VolleyRequest("http://203.0.113.1:3002/sms/sendValidateSms", bad, 7,
                (code, result) -> results.add(result)).execute();
        waitFor(() -> results.size() == 1);
        assertEquals("手机号码格式不正确", ((ServerMessageResult) results.get(0)).getMessage());

        // the apk host answers with a package, not JSON
        new VolleyRequest("http://apk.updates.example/findLastApk?apk_id=28", new ContentValues(), 8,
                (code, result) -> results.add(result)).execute();
        waitFor(() -> results.size() == 2);
        assertTrue(results.get(1) instanceof NetworkErrorResult);
    }
}
