/*
 * Sets horizontal offsets around each label in the header's list. When dividerPosition is 0 or
 * more, it also draws a vertical line in extra room before that label. Both the offsets and the
 * line mirror in right-to-left layouts.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Spaces the topic cluster labels of the explore header and draws the divider line before the label at dividerPosition.
public final class TopicLabelDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int lineWidth;
    private final int linePadding;
    private final int startInset;
    private final int endInset;
    private final boolean isRtl;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int dividerPosition = -1;

    public TopicLabelDecoration(int spacing, int lineWidth, int linePadding, int startInset, int endInset, int lineColor, boolean isRtl) {
        this.spacing = spacing;
        this.lineWidth = lineWidth;
        this.linePadding = linePadding;
        this.startInset = startInset;
        this.endInset = endInset;
        this.isRtl = isRtl;
        this.linePaint.setColor(lineColor);
        this.linePaint.setStrokeWidth(lineWidth);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Inner edges get half the spacing, so two neighbours end up one full spacing apart. The
        // first label gets full spacing plus startInset: with spacing 16 and startInset 8, it has
        // 24 at its start and 8 at its end.
        int start = position == 0 ? this.spacing + this.startInset : this.spacing / 2;
        // A single label is both first and last, so it gets both outer margins.
        int end = position == count - 1 ? this.spacing + this.endInset : this.spacing / 2;
        if (position == this.dividerPosition) {
            // The label at the divider gets room for another spacing plus the line: with spacing
            // 16 and lineWidth 2, an inner start grows from 8 to 26.
            start += this.spacing + this.lineWidth;
        }
        // In right-to-left layouts the start side is the right, so the start and end values swap
        // places in the rect.
        if (this.isRtl) {
            outRect.set(end, 0, start, 0);
        } else {
            outRect.set(start, 0, end, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (this.dividerPosition < 0) {
            return;
        }
        // Only an attached child at dividerPosition gets a line, so no line is drawn while that
        // label is scrolled out of view.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) != this.dividerPosition) {
                continue;
            }
            // The line sits in the middle of the added room: with spacing 16 and lineWidth 2 that
            // is 9 px outside the child's left edge, or outside its right edge in right-to-left
            // layouts.
            float x = this.isRtl ? child.getRight() + (this.spacing + this.lineWidth) / 2f : child.getLeft() - (this.spacing + this.lineWidth) / 2f;
            // linePadding shortens the line at both the top and the bottom of the child.
            canvas.drawLine(x, child.getTop() + this.linePadding, x, child.getBottom() - this.linePadding, this.linePaint);
        }
    }
}
