package app.ui;

import android.support.v7.widget.RecyclerView;

// The layout params of a recycler view item.
public final class ItemLayoutParams extends RecyclerView.LayoutParams {
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
