package com.dalnera.ui.listview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

// The frame around a feed list whose last child is a header kept on top while the list scrolls.
public class StickyHeaderListView extends FrameLayout {
    public StickyHeaderListView(Context context) {
        super(context);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Rect getTopChromeArea() {
        View header = getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
        int bottom = header == null || header.getVisibility() != View.VISIBLE ? 0 : header.getBottom();
        return new Rect(0, 0, getWidth(), bottom);
    }
}
