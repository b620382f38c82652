/*
 * When the user starts dragging the pager, hides the soft keyboard and cancels the header slider's
 * snap. The scrolled and selected callbacks do nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

// Paging the topical explore pager by hand: the keyboard closes and the cluster header slides back into view.
public final class PageListener implements ViewPager.OnPageChangeListener {
    private final Activity activity;
    private final TopicClusterHeaderController header;
    private final ViewPager pager;

    public PageListener(Activity activity, TopicClusterHeaderController header, ViewPager pager) {
        this.activity = activity;
        this.header = header;
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only a user drag reacts; idle and settling states, including programmatic page changes,
        // return at once.
        if (state != ViewPager.SCROLL_STATE_DRAGGING) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case only the keyboard step is skipped.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.pager.getWindowToken(), 0);
        }
        // Runs even when the keyboard service was missing.
        ListHeaderSlider.cancelSnap(this.header.listHelper, true);
    }
}
