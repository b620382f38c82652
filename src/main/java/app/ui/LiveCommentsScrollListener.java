package app.ui;

import android.support.v7.widget.RecyclerView;

// Collapses a live video's comment list when the viewer scrolls it, where the list allows collapsing.
public final class LiveCommentsScrollListener extends ItemScrollListener {
    private final LiveCommentsView view;

    public LiveCommentsScrollListener(LiveCommentsView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0 && LiveCommentsView.shouldCollapseOnScroll(this.view)) {
            LiveCommentsView.collapse(this.view);
        }
    }
}
