/*
 * Sets each item's left and right offsets in a horizontal list so that neighbours share one gap
 * and the two ends get their own margin; both values are fixed at construction and read on every
 * layout pass.
 */
package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Spaces the items of a horizontal list: a gap between items and a margin at both ends.
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int edgeSpacing;

    public SpacingItemDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    public SpacingItemDecoration(int spacing, SpacingMode mode) {
        // The end margin is derived from the gap: spacing 10 with HALF gives round(10 * 0.5) = 5,
        // and with DOUBLE gives 20.
        this(spacing, Math.round(spacing * mode.edgeScale));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Half the gap goes on each side, so two neighbours add up to one full gap: spacing 10
        // gives 5 + 5. An odd gap loses a pixel, since spacing 9 gives 4 + 4.
        outRect.left = position == 0 ? this.edgeSpacing : this.spacing / 2;
        // A list of one item (count 1) has it as both first and last, so it gets edgeSpacing on
        // both sides.
        outRect.right = position == count - 1 ? this.edgeSpacing : this.spacing / 2;
    }
}
