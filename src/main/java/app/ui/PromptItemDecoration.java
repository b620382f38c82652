package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Spacing of the comment prompts: the row's padding before the first, the divider offset between the others.
public final class PromptItemDecoration extends RecyclerView.ItemDecoration {
    public final int rowPadding;
    public final int dividerOffset;

    public PromptItemDecoration(int rowPadding, int dividerOffset) {
        this.rowPadding = rowPadding;
        this.dividerOffset = dividerOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? this.rowPadding : this.dividerOffset;
    }
}
