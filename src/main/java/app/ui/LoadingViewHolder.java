package app.ui;

import android.view.View;

/** The spinner row at the end of a list while more of it can load. */
public final class LoadingViewHolder extends ItemPosition {
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
