package com.github.florent37.materialviewpager;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;

/**
 * Stand-in for florent37's MaterialViewPager library (com.github.florent37.materialviewpager),
 * which no registry serves. A vertical layout: a coloured header made of a Toolbar, the views
 * declared inside this view in XML (e.g. an ImageView @id/materialviewpager_imageHeader) and a
 * PagerSlidingTabStrip, then a ViewPager filling the rest. The header does not collapse on scroll.
 */
public class MaterialViewPager extends LinearLayout {

    private final LinearLayout header;
    private final Toolbar toolbar;
    private final PagerSlidingTabStrip pagerTitleStrip;
    private final ViewPager viewPager;

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        toolbar = new Toolbar(context);
        header.addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pagerTitleStrip = new PagerSlidingTabStrip(context);
        pagerTitleStrip.setTextColor(Color.WHITE);
        pagerTitleStrip.setIndicatorColor(Color.WHITE);
        viewPager = new ViewPager(context);
        // A FragmentPagerAdapter adds its pages into the view with this id, so it must have one.
        viewPager.setId(ViewCompat.generateViewId());
    }

    /**
     * Moves the XML children into the header, between the toolbar and the tab strip.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            header.addView(child);
        }
        int tabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        header.addView(pagerTitleStrip, new LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Paints the header in color. The fade duration is not used: the colour changes at once.
     */
    public void setColor(int color, int fadeDuration) {
        header.setBackgroundColor(color);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public PagerSlidingTabStrip getPagerTitleStrip() {
        return pagerTitleStrip;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
