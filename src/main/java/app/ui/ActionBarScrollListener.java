/*
 * Moves an action bar view by translationY in step with the list's first row. The value is clamped
 * between 0, fully shown, and minus the bar's height, fully hidden, and registered banners are
 * toggled along with it. Each call compares the first row and its top with those of the previous
 * call, so the listener has to receive every onScroll.
 */
package app.ui;

import android.view.View;
import android.widget.AbsListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// Slides the action bar up out of view as its list scrolls down, and back as the list scrolls up.
public class ActionBarScrollListener implements AbsListView.OnScrollListener {
    public final View actionBar;
    public WeakReference<?> target = new WeakReference<>(null);
    public WeakReference<?> secondaryTarget = new WeakReference<>(null);
    private final List<GradientBannerHost> banners = new ArrayList<>();
    /**
     * -1 never matches a real row, so the first onScroll cannot apply a change measured against an
     * unset lastTop.
     */
    private int lastFirstVisible = -1;
    private int lastTop;

    public ActionBarScrollListener(View actionBar) {
        this.actionBar = actionBar;
    }

    public void setVisible(boolean visible) {
        this.actionBar.setTranslationY(visible ? 0.0f : -this.actionBar.getHeight());
    }

    public void addListener(GradientBannerHost banner) {
        if (!this.banners.contains(banner)) {
            this.banners.add(banner);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no children there is no row top to read.
        if (view.getChildCount() == 0) {
            return;
        }
        int top = view.getChildAt(0).getTop();
        if (firstVisibleItem == this.lastFirstVisible) {
            // When the first row is the same, the bar moves by as much as that row's top moved.
            // For example, with a height of 100 and a translation of 0, a top going from 0 to -30
            // gives -30; a further move of -90 gives -120, which is clamped to -100.
            float translation = this.actionBar.getTranslationY() + (top - this.lastTop);
            this.actionBar.setTranslationY(Math.max(-this.actionBar.getHeight(), Math.min(0.0f, translation)));
        } else if (firstVisibleItem == 0) {
            setVisible(true);
        }
        boolean barShown = this.actionBar.getTranslationY() > -this.actionBar.getHeight();
        for (GradientBannerHost banner : this.banners) {
            // A banner shows only while some of the bar is on screen and the banner has a current
            // item.
            banner.setVisible(barShown && banner.currentItem() != null);
        }
        this.lastFirstVisible = firstVisibleItem;
        this.lastTop = top;
    }
}
