/*
 * Loads a contact photo from the contacts provider as a bitmap reduced toward a requested square
 * size. loadContactPhoto resolves the URI, opens a read descriptor and passes it to
 * decodeSampledBitmap. decodeSampledBitmap reads the image bounds first, picks a sample size with
 * calculateInSampleSize, then decodes at that reduced size.
 */
package com.tellatia.utils.contactList;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract.Contacts;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ContactPhotoUtils {

    public static Bitmap loadContactPhoto(final Context context, String data, int imageSize) {
        Bitmap bm = null;
        AssetFileDescriptor fd = null;
        try {
            Uri contactUri;
            // On API 11 and up, data is a full photo URI string. On older versions it is a contact
            // id, which is what the fourth ContactsProjection column holds there, and it is
            // expanded to that contact's photo path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                contactUri = Uri.parse(data);
            else
                contactUri = Uri.withAppendedPath(
                        Uri.withAppendedPath(Contacts.CONTENT_URI, data),
                        Contacts.Photo.CONTENT_DIRECTORY);

            // A missing photo throws FileNotFoundException, which is swallowed so the method
            // returns null; the finally block closes the descriptor whenever one was opened.
            fd = context.getContentResolver().openAssetFileDescriptor(contactUri, "r");

            FileDescriptor filedescriptor = fd.getFileDescriptor();
            if (filedescriptor != null) {
                bm = decodeSampledBitmap(filedescriptor, imageSize, imageSize);
                if (fd == null)
                    return bm;
            } else {
                if (fd == null)
                    return bm;
            }
        } catch (FileNotFoundException e) {
            // Pass through to closing the AssetFileDescriptor and returning the bitmap (null if none was decoded).

        } finally {
            if (fd != null) try {
                fd.close();
            } catch (IOException e) {
            }
        }

        return bm;
    }


    public static int calculateInSampleSize(

            final BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int sampleSize = 1;

        // Images already within the requested size decode at full resolution with a sample size of
        // 1.
        if (height > reqHeight || width > reqWidth) {

            // calculate sample size
            final int heightSample = Math.round((float) height / (float) reqHeight);
            final int widthSample = Math.round((float) width / (float) reqWidth);

            // Starts from the smaller rounded ratio, then grows until at most twice the requested
            // pixel count remains. Example: 800x600 into 96x96 gives ratios 6 and 8, so 6;
            // 480000/36 = 13333 is under 18432, so 6 is returned.
            sampleSize = heightSample < widthSample ? heightSample : widthSample;

            final float totalPixels = width * height;
            final float maxDecodedPixels = (reqWidth * reqHeight) * 2;

            while (totalPixels / (sampleSize * sampleSize) > maxDecodedPixels) {

                sampleSize++;
            }
        }
        return sampleSize;
    }
    /*
     * Decoded bitmap, scaled to specified diensions.
     */
    public static Bitmap decodeSampledBitmap(FileDescriptor filedescrioptor, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds == true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(filedescrioptor, null, options);

        // Calc sampleSize, given requirements.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(filedescrioptor, null, options);
    }
}
