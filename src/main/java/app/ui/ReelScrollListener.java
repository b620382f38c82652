package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// Keeps the first shown position of explore's stories tray in its state, so a rebound tray scrolls back there.
public final class ReelScrollListener extends RecyclerView.OnScrollListener {
    public final CarouselState state;

    public ReelScrollListener(CarouselState state) {
        this.state = state;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.state.position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }
}
