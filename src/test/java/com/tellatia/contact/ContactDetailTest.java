package com.tellatia.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.AvatarEditorActivity;
import com.tellatia.activity.ContactDetailActivity;
import com.tellatia.fragment.CallLogDetailFragment;
import com.tellatia.fragment.ContactDetailFragment;
import com.tellatia.provider.ContactProvider;
import com.tellatia.utils.IntentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest extends AppTestBase {

    private long zhang;

    /** 张三 with two numbers, an email, an address and one call in the app's call log. */
    private ContactDetailActivity openZhang() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        zhang = Phonebook.add(resolver, "张三", "13800000001", "02584000000");
        Phonebook.addData(resolver, zhang, Email.CONTENT_ITEM_TYPE, "zs@example.com");
        Phonebook.addData(resolver, zhang, StructuredPostal.CONTENT_ITEM_TYPE, "南京市鼓楼区中山路1号");
        ContentValues call = new ContentValues();
        call.put("number", "13800000001");
        call.put("contact_id", zhang);
        resolver.insert(ContactProvider.callLogUri, call);
        IntentNavigator.startContactDetail(app, String.valueOf(zhang), "张三", 1);
        ContactDetailActivity detail = startNext();
        waitFor(() -> fragment(detail, ContactDetailFragment.class).getContact().getDetails().size() >= 5);
        return detail;
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((ContactDetailActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** B3: a contact's numbers, email, address and calls; tapping a number calls it, its icon texts it, the mail icon mails. */
    @Test
    public void contactShowsItsDetailsAndActs() throws Exception {
        ContactDetailActivity detail = openZhang();
        View page = fragment(detail, ContactDetailFragment.class).getView();
        ViewGroup phones = page.findViewById(R.id.ll_phone);
        ViewGroup others = page.findViewById(R.id.ll_detail);
        assertEquals(2, phones.getChildCount());
        assertEquals("13800000001", text(phones.getChildAt(0), R.id.tv_number).replace(" ", ""));
        assertEquals(2, others.getChildCount());
        assertEquals("zs@example.com", text(others.getChildAt(0), R.id.tv_content));
        assertEquals("南京市鼓楼区中山路1号", text(others.getChildAt(1), R.id.tv_content));
        ListView calls = fragment(detail, CallLogDetailFragment.class).getView().findViewById(R.id.lv_calllog_detail);
        assertEquals(1, calls.getAdapter().getCount());

        phones.getChildAt(0).findViewById(R.id.rl_root).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("13800000001", call.getData().getSchemeSpecificPart().replace(" ", ""));
        phones.getChildAt(0).findViewById(R.id.fiv_edit).performClick();
        assertEquals("smsto", shadowOf(app).getNextStartedActivity().getData().getScheme());
        others.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        assertEquals("mailto:zs@example.com", shadowOf(app).getNextStartedActivity().getData().toString());
    }

    /** B3 by number: a stranger's number with its device calls, a blacklist row and no group row. */
    @Test
    public void strangerNumberShowsItsCalls() throws Exception {
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "13900000009");
        call.put(CallLog.Calls.DATE, 2000L);
        call.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);

        IntentNavigator.startContactDetailByData(app, "13900000009");
        ContactDetailActivity detail = startNext();
        waitFor(() -> true);
        View page = fragment(detail, ContactDetailFragment.class).getView();
        assertEquals("13900000009", text(((ViewGroup) page.findViewById(R.id.ll_phone)).getChildAt(0), R.id.tv_number).replace(" ", ""));
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.ll_black)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.ll_group).getVisibility());
        ListView calls = fragment(detail, CallLogDetailFragment.class).getView().findViewById(R.id.lv_calllog_detail);
        assertEquals(1, calls.getAdapter().getCount());
    }

    /** B7: share sends the contact as text, without a chooser. */
    @Test
    public void shareSendsTheContactAsText() throws Exception {
        ContactDetailActivity detail = openZhang();
        shadowOf(detail).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("姓名: 张三 ") && text.contains("号码: 13800000001 号码: 02584000000 ")
                && text.contains("邮件: zs@example.com ") && text.contains("地址: 南京市鼓楼区中山路1号 "));
    }

    /** B6: delete removes the contact at once and closes the screen. */
    @Test
    public void deleteRemovesTheContact() throws Exception {
        Phonebook.add(app.getContentResolver(), "李四", "13800000004");
        ContactDetailActivity detail = openZhang();
        shadowOf(detail).clickMenuItem(R.id.action_delete);
        assertTrue(detail.isFinishing());
        assertEquals(Collections.singletonList("李四"), Phonebook.names(app.getContentResolver()));
    }

    /** B8: the header opens the avatar editor; a photo from the camera, cropped, becomes the contact's photo. */
    @Test
    public void headerSetsThePhotoFromTheCamera() throws Exception {
        ContactDetailActivity detail = openZhang();
        waitFor(() -> detail.getRawContactId() > 0);
        fragment(detail, ContactDetailFragment.class).getView().findViewById(R.id.head).performClick();
        AvatarEditorActivity editor = startNext();

        // 拍照 hands a file uri to the device's camera, which the media store here cannot take; the camera's answer:
        shadowOf(editor).callOnActivityResult(1001, Activity.RESULT_OK, null);

        // the crop screen hands the picture back inline when asked to, else writes it to the output file
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Intent result = null;
        if (crop.getBooleanExtra("return-data", false)) {
            result = new Intent().putExtra("data", cropped);
        } else {
            FileOutputStream out = new FileOutputStream(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, result);

        assertTrue(editor.isFinishing());
        assertFalse(ShadowToast.showedToast("设置头像失败"));
        assertEquals(1, Phonebook.rows(app.getContentResolver(), Photo.CONTENT_ITEM_TYPE, Data._ID).size());
        assertNotNull(app.getContentResolver().openInputStream(Uri.parse("content://com.android.contacts/contacts/" + zhang + "/display_photo")));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
