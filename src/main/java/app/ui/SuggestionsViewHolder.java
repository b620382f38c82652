package app.ui;

import android.support.v7.widget.RecyclerView;

// The horizontal list of a row of suggested accounts.
public final class SuggestionsViewHolder {
    public final RecyclerView recyclerView;

    public SuggestionsViewHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
