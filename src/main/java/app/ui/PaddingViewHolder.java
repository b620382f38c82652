package app.ui;

import android.view.View;

// The empty first tile of an expanded highlights tray, which only keeps the items off the edge.
public final class PaddingViewHolder extends BaseViewHolder {
    public PaddingViewHolder(View view) {
        super(view);
    }
}
