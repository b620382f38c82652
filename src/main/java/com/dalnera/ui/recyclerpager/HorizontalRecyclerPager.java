package com.dalnera.ui.recyclerpager;

// SKELETON
public class HorizontalRecyclerPager extends android.support.v7.widget.RecyclerView {
    public HorizontalRecyclerPager(android.content.Context context) {
        super(context);
    }

    public HorizontalRecyclerPager(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
