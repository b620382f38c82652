package com.dalnera.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// Pull-to-refresh list that can also load more at its end and tell whether it rests at the top.
public class RefreshableOverscrollableListView extends RefreshableListView {
    public boolean loadMoreEnabled;
    public View loadMoreView;
    public boolean overscrollDisabled;
    public Object overscrollListener;
    public boolean refreshSpinnerEnabled = true;

    public RefreshableOverscrollableListView(Context context) {
        super(context);
    }

    public RefreshableOverscrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrolledToTop() {
        return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    public void setOverscrollBackgroundColor(int color) {
        setPullToRefreshBackgroundColor(color);
    }
}
