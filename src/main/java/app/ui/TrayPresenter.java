package app.ui;

import android.support.v7.widget.RecyclerView;

import java.util.List;

// Follows the story viewer through a tray of reels: finds the tile of the reel on view, scrolls the tray to it and tells the tray's controller.
public final class TrayPresenter {
    private final RecyclerView recyclerView;
    private final HighlightTrayEvents events;

    public TrayPresenter(RecyclerView recyclerView, HighlightTrayEvents events) {
        this.recyclerView = recyclerView;
        this.events = events;
    }

    public TrayTarget onReelShown(ReelModel reel, List reels) {
        int position = reels == null ? -1 : reels.indexOf(reel);
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter instanceof HighlightTrayAdapter) {
            HighlightTrayAdapter trayAdapter = (HighlightTrayAdapter) adapter;
            int index = trayAdapter.itemIds.indexOf(reel.getId());
            position = index < 0 ? -1 : index + HighlightTrayAdapter.getLeadingCount(trayAdapter);
        }
        if (position >= 0) {
            this.recyclerView.scrollToPosition(position);
        }
        RecyclerView.ViewHolder holder = position >= 0 ? this.recyclerView.findViewHolderForAdapterPosition(position) : null;
        TrayTarget target = new TrayTarget(reel.getId(), position, holder != null ? holder.itemView : null);
        this.events.onTrayTargetChanged(target);
        this.events.onReelViewed(reel);
        return target;
    }
}
