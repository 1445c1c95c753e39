/*
 * Round contact avatar that switches between an image child and a text child. Each show method
 * clears the old content and flips the switcher to the wanted child. It then stores the resource,
 * bitmap or text with a background color and calls applyContent at contentSize. applyContent draws
 * an optional oval behind the content, crops and rounds bitmaps, then clears the stored fields.
 * setContentSize affects only later show calls.
 */
package com.tellatia.utils.contactList;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tellatia.R;

/**
 * Simple ImageView + TextView that can switch between the two.
 */
public class CircularContactView extends ViewSwitcher {

    private TextView textView;
    private ImageView imageView;
    private int contentSize;
    /**
     * These fields hold pending content only from a show call until the end of applyContent, where
     * reset(false) sets them back to 0 or null.
     */
    private int imageResource = 0;
    private Bitmap bitmap;
    private CharSequence text;
    private int color = 0;

    public CircularContactView(Context context) {

        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public CircularContactView(Context context, AttributeSet attrs) {

        super(context, attrs);
        imageView = new ImageView(context);
        // The image view is added first, so it is the child shown initially; the show methods step
        // to the text view with showNext.
        addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textView = new TextView(context);
        addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textView.setGravity(Gravity.CENTER);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            textView.setAllCaps(true);
        }
        // default to this baby
        contentSize = getResources().getDimensionPixelSize(R.dimen.list_item__contact_imageview_size);
        // In the layout editor, shows empty red text so the view has a visible shape.
        if (isInEditMode()) {

            showText("", Color.RED);
        }
    }

    /**
     * Zeroes the pending fields; with clearDrawables it also strips text, images and backgrounds
     * from both children, so the hidden child keeps nothing from a previous contact.
     */
    private void reset(boolean clearDrawables) {

        imageResource = 0;
        color = 0;
        bitmap = null;
        text = null;
        // clear references
        if (clearDrawables) {

            textView.setText(null);
            textView.setBackgroundDrawable(null);
            imageView.setImageBitmap(null);
            imageView.setBackgroundDrawable(null);
        }
    }

    private void applyContent(int width, int height) {

        ShapeDrawable drawable = null;
        // A color of 0 means no oval background is drawn.
        if (color != 0) {

            drawable = new ShapeDrawable(new OvalShape());
            drawable.getPaint().setColor(color);
            drawable.setIntrinsicHeight(height);
            drawable.setIntrinsicWidth(width);
            drawable.setBounds(new Rect(0, 0, width, height));
        }
        // apply resource?
        if (imageResource != 0) {
            imageView.setBackgroundDrawable(drawable);
            imageView.setImageResource(imageResource);
            imageView.setScaleType(ScaleType.CENTER_INSIDE);
        }
        else {
            // or apply text?
            if (text != null) {

                textView.setText(text);
                textView.setBackgroundDrawable(drawable);
                // Text size is a fraction of the height, passed as scaled pixels: at 120 px the
                // width exceeds 100, giving 20; at 96 px it gives 24.
                if (width > 100) {

                    textView.setTextSize(height / 6);
                }
                else {

                    textView.setTextSize(height / 4);
                }
            }
            // else apply bitmap?
            else if (bitmap != null) {

                imageView.setScaleType(ScaleType.FIT_CENTER);
                imageView.setBackgroundDrawable(drawable);
                // crop a square
                if (bitmap.getWidth() != bitmap.getHeight()) {

                    // Non-square bitmaps are center-cropped to the content size; square ones keep
                    // their own size and are fitted by FIT_CENTER.
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
                }
                // round our bitmap
                RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                // The radius is half the mean side, which turns a square into a circle: a 96x96
                // bitmap gets (96+96)/4 = 48, using integer division.
                dr.setCornerRadius((bitmap.getWidth() + bitmap.getHeight()) / 4);
                imageView.setImageDrawable(dr);
            }
        }
        // clear references
        reset(false);
    }

    public void showImageResource(int resourceId, int color) {

        reset(true);
        // With two children, this loop advances at most once to make the image view current.
        while (getCurrentView() != imageView) {

            showNext();
        }
        imageResource = resourceId;
        this.color = color;
        applyContent(contentSize, contentSize);
    }

    public void showBitmap(Bitmap bitmap, int color) {

        reset(true);
        while (getCurrentView() != imageView) {

            showNext();
        }
        this.color = color;
        this.bitmap = bitmap;
        applyContent(contentSize, contentSize);
    }

    public void showText(CharSequence text, int color) {

        reset(true);
        while (getCurrentView() != textView) {

            showNext();
        }
        this.color = color;
        this.text = text;
        applyContent(contentSize, contentSize);
    }

    public ImageView getImageView() {

        return imageView;
    }

    public TextView getTextView() {

        return textView;
    }

    public void setContentSize(int contentSize) {

        this.contentSize = contentSize;
    }

    public void setImageBitmap(Bitmap bitmap) {

        showBitmap(bitmap, 0);
    }
}
