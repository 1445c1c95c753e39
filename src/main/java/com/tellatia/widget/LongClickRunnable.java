/*
 * Task that, when run, triggers a long click on its NewNestedScrollView through performLongClick.
 */
package com.tellatia.widget;

class LongClickRunnable implements Runnable {
    final NewNestedScrollView scrollView;

    LongClickRunnable(NewNestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.performLongClick();
    }
}
