package com.tellatia.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像选取: camera (request 1001) or gallery (1005), then the system crop screen.
 * Gallery crops come back as 1002 and write the gallery file; camera crops come back as 1003
 * and overwrite the captured photo. Two sets of names for the same steps are used by
 * ContactEditorActivity and AvatarEditorActivity.
 */
public class AvatarPicker {

    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_CROP_GALLERY = 1002;
    private static final int REQUEST_CROP_CAPTURE = 1003;
    private static final int REQUEST_PICK = 1005;

    private final Activity activity;
    private final Uri captureUri;
    private final Uri galleryUri;

    private AvatarPicker(Activity activity) {
        this.activity = activity;
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        captureUri = Uri.fromFile(new File(dir, "avatar_capture.jpg"));
        galleryUri = Uri.fromFile(new File(dir, "avatar_gallery.jpg"));
    }

    public static AvatarPicker create(Activity activity) {
        return new AvatarPicker(activity);
    }

    public static AvatarPicker from(Activity activity) {
        return new AvatarPicker(activity);
    }

    /**
     * Asks 拍照 / 从相册选择 and starts the chosen source.
     */
    public void save() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                            activity.startActivityForResult(intent, REQUEST_CAPTURE);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, REQUEST_PICK);
                        }
                    }
                })
                .show();
    }

    /**
     * Result of a gallery crop: the inline "data" bitmap, else the crop output file on RESULT_OK,
     * else null.
     */
    public Bitmap getCroppedBitmap(int resultCode, Intent data) {
        if (data != null) {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                return bitmap;
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            return loadBitmap(galleryUri);
        }
        return null;
    }

    public Uri getUriFromIntent(Intent data) {
        return data.getData();
    }

    public Uri getPickedUri(Intent data) {
        return getUriFromIntent(data);
    }

    public void startCropFromGallery(Uri uri) {
        startCrop(uri, galleryUri, REQUEST_CROP_GALLERY);
    }

    public void cropPicked(Uri uri) {
        startCropFromGallery(uri);
    }

    public Uri getCaptureUri() {
        return galleryUri;
    }

    public Uri createGalleryUri() {
        return getCaptureUri();
    }

    /**
     * Decodes a file or content uri; null when it cannot be read.
     */
    public Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Bitmap decodeUri(Uri uri) {
        return loadBitmap(uri);
    }

    /**
     * The camera output file, which is also the crop output of the camera flow.
     */
    public Uri getCropOutputUri() {
        return captureUri;
    }

    public Uri createCaptureUri() {
        return getCropOutputUri();
    }

    public void startCropFromCamera(Uri uri) {
        startCrop(uri, captureUri, REQUEST_CROP_CAPTURE);
    }

    public void cropCaptured(Uri uri) {
        startCropFromCamera(uri);
    }

    private void startCrop(Uri source, Uri output, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }
}
