package app.ui;

import android.view.View;

// Tapping a tombstone's undo shows the hidden post again and tells the feed to redraw it.
public final class TombstoneUndoClickListener implements View.OnClickListener {
    public final Media media;
    public final TombstoneViewHolder holder;
    public final PlaybackItemState state;

    public TombstoneUndoClickListener(Media media, TombstoneViewHolder holder, PlaybackItemState state) {
        this.media = media;
        this.holder = holder;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        this.state.mediaState = null;
        TombstoneRowBinder.setUndoVisibility(this.holder, View.GONE);
        EventBus.instructionBus.post(new FeedItemChangedEvent(this.media));
    }
}
