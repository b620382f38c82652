package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Spaces the music scrubber's bars one second apart and pads the ends so the first and last bars can reach the focus box.
public final class EqualizerItemDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    public final int edgeOffset;
    public final int barSpacing;
    public final int lastBarSpacing;

    public EqualizerItemDecoration(Context context, int edgeOffset, float barSpacing, int lastBarSpacing) {
        this.context = context;
        this.edgeOffset = edgeOffset;
        this.barSpacing = Math.max(0, Math.round(barSpacing));
        this.lastBarSpacing = Math.max(0, lastBarSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = position == 0 ? this.edgeOffset : 0;
        outRect.right = position == count - 1 ? this.lastBarSpacing + this.edgeOffset : this.barSpacing;
    }
}
