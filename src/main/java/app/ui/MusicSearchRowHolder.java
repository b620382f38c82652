package app.ui;

import android.view.View;

/** A row of the music results list that shows one result. */
public abstract class MusicSearchRowHolder extends BaseViewHolder {
    public MusicSearchRowHolder(View itemView) {
        super(itemView);
    }
}
