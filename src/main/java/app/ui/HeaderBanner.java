package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

// The banner in a feed's list header: it slides with the action bar, shows while the list is at its top and tells its callback when that changes.
public final class HeaderBanner implements AbsListView.OnScrollListener {
    public final Activity activity;
    public final ViewGroup container;
    public final Object adapter;
    public HeaderBannerCallback callback;
    private boolean visible = true;

    public HeaderBanner(Activity activity, ViewGroup container, Object adapter) {
        this.activity = activity;
        this.container = container;
        this.adapter = adapter;
    }

    public void onSlideOffset(float offset) {
        if (container != null) {
            container.setTranslationY(-offset);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean atTop = firstVisibleItem == 0;
        if (atTop == visible || container == null) {
            return;
        }
        visible = atTop;
        container.setVisibility(atTop ? View.VISIBLE : View.GONE);
        if (callback != null) {
            callback.onBannerVisibilityChanged(atTop);
        }
    }
}
