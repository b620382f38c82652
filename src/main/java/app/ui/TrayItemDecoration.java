/*
 * Outer edges get a full dividerWidth and inner edges get half, so two neighbours add up to one
 * full divider. Every item gets topPadding above it.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Spaces the story tray's items: a gap between items, room above each avatar, and the ring's size as the row's least height.
public final class TrayItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerWidth;
    private final int ringSize;
    private final int topPadding;

    public TrayItemDecoration(Context context, int dividerWidth, int ringSize, int topPadding) {
        this.dividerWidth = dividerWidth;
        this.ringSize = ringSize;
        this.topPadding = topPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with dividerWidth 16: the first item gets 16 left and 8 right, a middle item 8
        // on each side, and the last 8 left and 16 right.
        outRect.left = position == 0 ? this.dividerWidth : this.dividerWidth / 2;
        RecyclerView.Adapter adapter = parent.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        outRect.right = last ? this.dividerWidth : this.dividerWidth / 2;
        outRect.top = this.topPadding;
        // The minimum height is only ever raised to ringSize, never lowered.
        if (view.getMinimumHeight() < this.ringSize) {
            view.setMinimumHeight(this.ringSize);
        }
    }
}
