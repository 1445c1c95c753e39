package com.tellatia.widget;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tellatia.utils.ValidationPatterns;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText with a floating label and validation rules (after the MaterialEditText library).
 * The label (floating label text, or the hint) fades in above the text once something is typed,
 * and is drawn in the base colour, or stronger while focused.
 */
public class MaterialEditText extends EditText {

    boolean floatingLabelEnabled = true;
    boolean floatingLabelShown;
    boolean labelFocusAnimationEnabled = true;
    OnFocusChangeListener focusChangeListener;

    private CharSequence floatingLabelText;
    private float floatingLabelFraction;
    private float focusFraction;
    private ObjectAnimator labelAnimator;
    private ObjectAnimator labelFocusAnimator;

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int baseColor = 0xff000000;
    private int labelTextSize;
    private int minCharacters;
    private final List<ValidationPatterns.Rule> validators = new ArrayList<ValidationPatterns.Rule>();

    public MaterialEditText(Context context) {
        super(context);
        init();
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        labelTextSize = DensityUtils.dp2px(getContext(), 12);
        labelPaint.setTextSize(labelTextSize);
        // room for the label above the text
        setPadding(getPaddingLeft(), getPaddingTop() + labelTextSize + DensityUtils.dp2px(getContext(), 4),
                getPaddingRight(), getPaddingBottom());
        floatingLabelShown = getText().length() > 0;
        floatingLabelFraction = floatingLabelShown ? 1f : 0f;
        addTextChangedListener(new FloatingLabelWatcher(this));
        super.setOnFocusChangeListener(new LabelFocusListener(this));
    }

    /**
     * Keeps the caller's listener; the label listener calls it after its own work.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusChangeListener = l;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    ObjectAnimator getLabelAnimator() {
        if (labelAnimator == null) {
            labelAnimator = ObjectAnimator.ofFloat(this, "floatingLabelFraction", 0f, 1f);
        }
        return labelAnimator;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    ObjectAnimator getLabelFocusAnimator() {
        if (labelFocusAnimator == null) {
            labelFocusAnimator = ObjectAnimator.ofFloat(this, "focusFraction", 0f, 1f);
        }
        return labelFocusAnimator;
    }

    public float getFloatingLabelFraction() {
        return floatingLabelFraction;
    }

    public void setFloatingLabelFraction(float fraction) {
        floatingLabelFraction = fraction;
        invalidate();
    }

    public float getFocusFraction() {
        return focusFraction;
    }

    public void setFocusFraction(float fraction) {
        focusFraction = fraction;
        invalidate();
    }

    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        invalidate();
    }

    /**
     * Base colour of the text and label; its alpha is replaced (0 gives dark text).
     */
    public void setBaseColor(int color) {
        baseColor = color;
        setTextColor((color & 0x00ffffff) | 0xdf000000);
        invalidate();
    }

    public void setMinCharacters(int min) {
        minCharacters = min;
    }

    public void setMaxCharacters(int max) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    public void addValidator(ValidationPatterns.Rule rule) {
        validators.add(rule);
    }

    /**
     * Checks the text against the rule; shows the rule's message as the error when it fails.
     */
    public boolean validate(ValidationPatterns.Rule rule) {
        CharSequence text = getText();
        boolean valid = rule.validate(text, text.length() == 0);
        setError(valid ? null : rule.getErrorMessage());
        return valid;
    }

    /**
     * Same as validate(rule).
     */
    public boolean a(ValidationPatterns.Rule rule) {
        return validate(rule);
    }

    /**
     * Checks the minimum length and every added rule; true when none is set.
     */
    public boolean validate() {
        if (minCharacters > 0 && getText().length() < minCharacters) {
            setError("至少输入 " + minCharacters + " 个字符");
            return false;
        }
        for (ValidationPatterns.Rule rule : validators) {
            if (!validate(rule)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = floatingLabelText != null ? floatingLabelText : getHint();
        if (floatingLabelEnabled && label != null && floatingLabelFraction > 0f) {
            int alpha = (int) ((0x44 + 0x9b * focusFraction) * floatingLabelFraction);
            labelPaint.setColor((baseColor & 0x00ffffff) | (alpha << 24));
            float x = getScrollX() + getPaddingLeft();
            float y = getScrollY() + labelTextSize + (1f - floatingLabelFraction) * labelTextSize / 2f;
            canvas.drawText(label.toString(), x, y, labelPaint);
        }
    }
}
