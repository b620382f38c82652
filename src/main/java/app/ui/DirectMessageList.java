package app.ui;

import android.support.v7.widget.RecyclerView;

// The message list of a direct thread, kept clear of the composer as it moves.
public final class DirectMessageList {
    public final RecyclerView recyclerView;

    public DirectMessageList(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final boolean hasItems() {
        return this.recyclerView.getAdapter() != null && this.recyclerView.getAdapter().getItemCount() > 0;
    }

    public final void setComposerOffset(float offset) {
        this.recyclerView.setTranslationY(offset);
    }
}
