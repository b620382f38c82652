package com.dalnera.feed.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

// The caboose: rows pinned at the bottom of the feed, stacked top to bottom, with the shadow drawn over them.
public class CabooseLayout extends LinearLayout {
    public View shadowView;

    public CabooseLayout(Context context) {
        this(context, null);
    }

    public CabooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
