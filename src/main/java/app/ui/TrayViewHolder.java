package app.ui;

import android.support.v7.widget.RecyclerView;

// The home feed row that holds the story tray's list.
public final class TrayViewHolder {
    public final RecyclerView recyclerView;

    public TrayViewHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
