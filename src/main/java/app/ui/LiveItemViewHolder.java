package app.ui;

import android.view.View;

/** The view holder of a live item in the story viewer: its media view. */
public class LiveItemViewHolder {
    public final View mediaView;

    public LiveItemViewHolder(View mediaView) {
        this.mediaView = mediaView;
    }
}
