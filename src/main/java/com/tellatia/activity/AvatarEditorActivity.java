/*
 * Lets the user change an avatar in one of two modes chosen by the operation_type extra: 1001
 * edits a contact's photo, and any other value edits the user's own avatar. onCreate shows the
 * current image, either through ContactsUtil or from a saved local file with a network fallback,
 * and hands the four clickable views to listener objects built around this activity. Results from
 * capturing, picking and cropping come back through onActivityResult, which funnels the final
 * bitmap into onImageReady. In own-avatar mode that saves the bitmap to external storage and
 * starts a background upload, and uploadAvatar posts a multipart form built from a policy and
 * signature on another thread.
 */
package com.tellatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.tellatia.R;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.CachedImageLoader;
import com.tellatia.utils.AvatarPicker;
import com.tellatia.utils.BitmapLruCache;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.ContactsUtil;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.FileOutputStream;

public class AvatarEditorActivity extends AppCompatActivity {

    @Bind(R.id.iv_avatar) ImageView iv_avatar;
    /**
     * Raw contact whose photo is replaced in contact mode; read from the intent, 0 when absent.
     */
    private long rawContactId;
    /**
     * Created only in contact mode (1001), and onImageReady uses it only in that mode.
     */
    private ContactsUtil avatarLoader;

    @Bind(R.id.tv_camera) TextView tv_camera;
    @Bind(R.id.tv_select) TextView tv_select;
    @Bind(R.id.tv_cancel) TextView tv_cancel;
    @Bind(R.id.ll_upload) LinearLayout ll_upload;
    @Bind(R.id.progress_wheel) ProgressWheel progress_wheel;

    AvatarPicker imagePicker;

    /**
     * 1001 for a contact photo, 1002 for the user's own avatar; chosen once in onCreate.
     */
    private int operationType;
    /**
     * The name embeds the value from CommonUtil.getImei, and the same name is used to load the
     * avatar in onCreate and to write it in saveBitmap, so a saved avatar is found on the next
     * launch.
     */
    private String avatarFileName;
    private String avatarDirectory;

    /**
     * Set by loadBitmap as a side effect; onCreate reads it right after that call to choose
     * between the local file and the network image.
     */
    private boolean hasLocalAvatar = false;
    /**
     * Created only in own-avatar mode, which is why onDestroy checks it for null.
     */
    private RequestQueue requestQueue;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_avatar);
        ButterKnife.bind(this);
        Intent getIntent = getIntent();

        avatarFileName = "img-" + CommonUtil.getImei(this) + ".png";
        // An image folder at the root of external storage; saveBitmap creates it when missing.
        avatarDirectory = Environment.getExternalStorageDirectory().getPath() + "/image";
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        // Height equals the display width in pixels, so the avatar area is as tall as the screen
        // is wide.
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        iv_avatar.setLayoutParams(layoutParams);
        // A missing operation_type extra falls back to contact mode 1001.
        operationType = getIntent.getIntExtra("operation_type", 1001);
        String contactId = getIntent.getStringExtra("operation_contact_id");
        int color = getIntent.getIntExtra("operation_color", 0xffffff);

        imagePicker = AvatarPicker.create(this);

        if (operationType == 1001) {
            rawContactId = getIntent.getLongExtra("operation_raw_contact_id", 0L);
            avatarLoader = ContactsUtil.from(this);
            // Long.parseLong throws when the contact id extra is absent or not numeric, so contact
            // mode needs it.
            avatarLoader.showAvatar(this, Long.parseLong(contactId), iv_avatar);
            iv_avatar.setBackgroundColor(color);
        } else {
            String localPhone =
                ((BaseApplication) getApplication()).getStringSetting(PreferenceKey.LAST_PHONE, "");
            requestQueue = Volley.newRequestQueue(this);
            CachedImageLoader loader =
                new CachedImageLoader(requestQueue, new BitmapLruCache());
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(iv_avatar,
                R.drawable.img_default_profile, R.drawable.img_default_profile);
            String avatarUrl =
                String.format("http://tellatia.b0.upaiyun.com/app/avatar/user/%1$s.png", localPhone);
            // Drops this URL from the loader's cache before any fetch, so the network image is
            // requested afresh instead of an earlier cached copy.
            loader.removeFromCache(avatarUrl);
            String localAvatarPath = avatarDirectory + "/" + avatarFileName;
            // loadBitmap has to run before the hasLocalAvatar check, because that check reads the
            // flag it sets.
            Bitmap localAvatar = loadBitmap(localAvatarPath);
            if (hasLocalAvatar) {
                iv_avatar.setImageBitmap(localAvatar);
            } else {
                // The default profile image shows while loading and on error.
                loader.get(avatarUrl, listener);
            }
        }

        iv_avatar.setOnClickListener(new AvatarEditorFinishListener(this));
        tv_camera.setOnClickListener(new AvatarEditorSaveClickListener(this));
        tv_select.setOnClickListener(new AvatarSaveClickListener(this));
        tv_cancel.setOnClickListener(new AvatarCancelClickListener(this));
    }

    /**
     * Decodes the file at path if it exists and sets hasLocalAvatar to whether decoding produced a
     * bitmap. A missing file returns null and leaves the flag untouched; any exception returns the
     * bundled default image and clears the flag.
     */
    private Bitmap loadBitmap(String path) {
        Bitmap result = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                result = BitmapFactory.decodeFile(path);
                hasLocalAvatar = result != null;
            }
        } catch (Exception e) {
            result = BitmapFactory.decodeResource(getResources(), R.drawable.img_default_profile);
            hasLocalAvatar = false;
        }
        return result;
    }

    /**
     * Receives the final bitmap from every picking route. Contact mode writes it to the raw
     * contact, shows it and closes the screen. Own-avatar mode shows the upload bar and the image,
     * saves a non-null bitmap locally so the next launch finds it, and then starts the upload. The
     * two checks are separate ifs, but operationType can match only one of them.
     */
    private void onImageReady(Bitmap bitmap) {
        if (this.operationType == 1001) {
            avatarLoader.updatePhoto(rawContactId, bitmap);
            iv_avatar.setImageBitmap(bitmap);
            finish();
        }
        if (this.operationType == 1002) {
            ll_upload.setVisibility(View.VISIBLE);
            iv_avatar.setImageBitmap(bitmap);
            if (bitmap == null) {
                Log.e("error", "照片是空的");
            } else {
                saveBitmap(bitmap);
            }
            startUpload(bitmap);
        }
    }

    private void startUpload(Bitmap bitmap) {
        // Runs AvatarUploadTask on a new thread so its work stays off the main thread.
        new Thread(new AvatarUploadTask(this, bitmap)).start();
    }

    /**
     * Writes the bitmap as a PNG to avatarDirectory/avatarFileName. It creates one directory level
     * with mkdir when needed and deletes any older file first so the new one replaces it. Any
     * exception is only printed, and the quality value 90 has no effect for lossless PNG.
     */
    public void saveBitmap(Bitmap bitmap) {
        File directory = new File(this.avatarDirectory);

        if (!directory.exists()) {
            directory.mkdir();
        }
        File avatarFile = new File(directory.getAbsolutePath(), avatarFileName);
        if (avatarFile.exists()) {
            avatarFile.delete();
        }
        try {
            avatarFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(avatarFile);
            if (null != fos) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap to a temp file through CommonUtil.saveTempBitmap, and if that returns null
     * it shows a failure toast and sends nothing. Otherwise it builds a multipart form with the
     * policy, the signature and the file as a PNG part, and posts it on a new thread through
     * AvatarUploadRunnable.
     */
    public void uploadAvatar(String policy, String signature, Bitmap bitmap) {
        OkHttpClient client = new OkHttpClient();
        File tempFile = CommonUtil.saveTempBitmap(this, bitmap);
        if (tempFile == null) {
            CommonUtil.showToast(this, "上传头像失败");
            return;
        }
        MediaType formDataType = MediaType.parse("image/png");
        RequestBody requestBody = new MultipartBuilder().type(MultipartBuilder.FORM)
            .addFormDataPart("policy", policy)
            .addFormDataPart("signature", signature)
            .addFormDataPart("file", tempFile.getName(),
                RequestBody.create(formDataType, tempFile))
            .build();
        com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url(
            "http://v0.api.upyun.com/tellatia").post(requestBody).build();
        new Thread(new AvatarUploadRunnable(this, client, request)).start();
    }

    /**
     * Dispatches on the request code through the picker's steps. 1001 means a capture finished and
     * gets cropped; 1005 means a gallery pick, whose URI gets cropped; 1002 and 1004 deliver a
     * bitmap directly; 1003 is a crop result read from the data extra, with a fallback decode of
     * the capture URI. Unmatched codes only show a toast, and only when the result was canceled.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1002) {
            // The picker gets the result code as well as the intent, and onImageReady runs with
            // whatever bitmap it returns.
            Bitmap bitmap = imagePicker.getCroppedBitmap(resultCode, data);
            onImageReady(bitmap);
        } else if (requestCode == 1005) {
            if (resultCode == RESULT_OK && data != null) {
                Uri imageUri = imagePicker.getPickedUri(data);
                imagePicker.cropPicked(imageUri);
            }
        } else if (requestCode == 1004) {
            // Ignores resultCode and data and decodes the image from the picker's gallery URI.
            Uri uri = imagePicker.createGalleryUri();
            onImageReady(imagePicker.decodeUri(uri));
        } else if (requestCode == 1001) {
            // Only a successful capture moves on to cropping; a canceled camera does nothing here.
            if (resultCode == RESULT_OK)
                imagePicker.cropCaptured(imagePicker.createCaptureUri());
        } else if (requestCode == 1003 && operationType == 1001) {
            if (data != null) {
                // An inline crop result carries the bitmap in the data extra, and returning early
                // skips the file-based fallback below.
                Bitmap croppedImage = data.getParcelableExtra("data");
                if (croppedImage != null) {
                    onImageReady(croppedImage);
                    return;
                } else {
                    Toast.makeText(getApplicationContext(), "设置头像失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "设置头像失败", Toast.LENGTH_SHORT).show();
            }

            // Fallback when no inline bitmap arrived: decode the image written to the capture URI.
            if (resultCode == RESULT_OK) {
                onImageReady(imagePicker.decodeUri(imagePicker.createCaptureUri()));
            } else {
                Toast.makeText(getApplicationContext(), "设置头像失败", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1003 && operationType == 1002) {
            if (data != null) {
                Bitmap croppedImage = data.getParcelableExtra("data");
                if (croppedImage != null) {
                    onImageReady(croppedImage);
                    return;
                }
            }

            // Same fallback as contact mode, but with no failure toasts.
            if (resultCode == RESULT_OK) {
                onImageReady(imagePicker.decodeUri(imagePicker.createCaptureUri()));
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(getApplicationContext(), "取消头像设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops the Volley queue so its worker threads end with the screen; the null check covers
     * contact mode, where the queue is never created.
     */
    @Override protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
}
