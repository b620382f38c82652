/*
 * Lays its children out with a horizontal LinearLayoutManager and clipping to padding turned off.
 * As a result, cards scroll into the horizontalPadding margins at both ends instead of being cut
 * at the padding edge.
 */
package com.dalnera.ui.recyclerpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

// A horizontal recycler view of cards, padded at its edges.
public class HorizontalRecyclerPager extends RecyclerView {
    public int horizontalPadding;
    public int pageOffset;

    public HorizontalRecyclerPager(Context context) {
        super(context);
        init(context);
    }

    public HorizontalRecyclerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
    }

    /**
     * Places the item pageOffset pixels from the start edge. The cast holds as long as the layout
     * manager set in init is kept.
     */
    public void scrollToPositionWithOffset(int position) {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, this.pageOffset);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // horizontalPadding is a plain field with no setter, so it is applied here at measure
        // time; the top and bottom padding are kept.
        if (getPaddingLeft() != this.horizontalPadding || getPaddingRight() != this.horizontalPadding) {
            setPadding(this.horizontalPadding, getPaddingTop(), this.horizontalPadding, getPaddingBottom());
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
