package com.tellatia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.AvatarEditorActivity;
import com.tellatia.activity.MyActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubs.server.ReplacementServer;

/** K4: the user's own avatar, picked from the gallery, cropped, uploaded and shown again from the avatar host. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest extends AppTestBase {

    private void signIn(String imei, String phone) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId(imei);
        ((BaseApplication) app).putStringSetting(PreferenceKey.LAST_PHONE, phone);
    }

    private static void writePng(File file, int size, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The editor from the avatar of MyActivity; it picks a gallery image and the crop screen hands back 300 x 300. */
    private AvatarEditorActivity pickAndCrop(MyActivity my) throws Exception {
        ((ImageView) my.findViewById(R.id.iv_avatar)).performClick();
        IntentForResult edit = shadowOf(my).getNextStartedActivityForResult();
        assertEquals(1002, edit.requestCode);
        AvatarEditorActivity editor = Robolectric.buildActivity(AvatarEditorActivity.class, edit.intent).setup().get();

        ((TextView) editor.findViewById(R.id.tv_select)).performClick();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(app.getCacheDir(), "photo.png");
        writePng(photo, 640, Color.RED);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePng(new File(output.getPath()), 300, Color.RED);
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        return editor;
    }

    @Test
    public void ownAvatarIsUploadedToTheImageHostAndShownAgainFromTheAvatarHost() throws Exception {
        signIn("860000000000001", "13800000001");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        waitFor(() -> "王建国".equals(((TextView) my.findViewById(R.id.tv_user)).getText().toString()));

        AvatarEditorActivity editor = pickAndCrop(my);
        File local = new File(Environment.getExternalStorageDirectory(), "image/img-860000000000001.png");
        assertTrue(local.exists());
        waitFor(editor::isFinishing);
        assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
        byte[] stored = ReplacementServer.storedFile("/app/avatar/user/13800000001.png");
        assertNotNull(stored);
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(300, uploaded.getWidth());
        assertEquals(Color.RED, uploaded.getPixel(150, 150));

        shadowOf(my).receiveResult(editor.getIntent(), Activity.RESULT_OK, null);
        assertEquals(300, ((BitmapDrawable) ((ImageView) my.findViewById(R.id.iv_avatar)).getDrawable())
                .getBitmap().getWidth());
        // without the local copy, the editor shows the avatar from the avatar host
        assertTrue(local.delete());
        ((ImageView) my.findViewById(R.id.iv_avatar)).performClick();
        AvatarEditorActivity shown = Robolectric.buildActivity(AvatarEditorActivity.class,
                shadowOf(my).getNextStartedActivityForResult().intent).setup().get();
        ImageView avatar = shown.findViewById(R.id.iv_avatar);
        // the image loader hands answers over in batches, 100 ms apart
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return avatar.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 300;
        });
        assertEquals(Color.RED, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(10, 10));
    }

    @Test
    public void anUnregisteredDeviceIsToldTheUploadFailed() throws Exception {
        signIn("869999999999999", "");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        waitFor(() -> "用户注册".equals(((TextView) my.findViewById(R.id.tv_user)).getText().toString()));
        pickAndCrop(my);
        waitFor(() -> "上传头像失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
