package com.dalnera.feed.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

// The caboose: the separator and the group header pinned at the bottom of the feed, with its rows and the shadow stacked below them.
public class CabooseLayout extends LinearLayout {
    public View shadowView;

    public CabooseLayout(Context context) {
        this(context, null);
    }

    public CabooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    // Only the separator and the group's header peek from the list's bottom edge: the rows and the shadow below them are cut off.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) {
            setMeasuredDimension(getMeasuredWidth(), getChildAt(0).getMeasuredHeight() + getChildAt(1).getMeasuredHeight());
        }
    }
}
