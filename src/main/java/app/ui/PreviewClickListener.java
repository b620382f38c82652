package app.ui;

import android.view.View;

/** A tap on a media or song preview, handed to the controller that owns the preview. */
public class PreviewClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object state;
    public final Object item;

    public PreviewClickListener(Object owner) {
        this(owner, null, null);
    }

    public PreviewClickListener(Object owner, Object item) {
        this(owner, null, item);
    }

    public PreviewClickListener(Object owner, Object state, Object item) {
        this.owner = owner;
        this.state = state;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.owner instanceof View.OnClickListener) {
            ((View.OnClickListener) this.owner).onClick(view);
        } else if (this.owner instanceof TrackRowViewHolder) {
            // A track's preview button plays its preview, or stops it when it plays.
            TrackRowViewHolder row = (TrackRowViewHolder) this.owner;
            com.dalnera.reels.music.model.MusicSearchItem track = (com.dalnera.reels.music.model.MusicSearchItem) this.item;
            boolean playing = row.controller.searchState.togglePreview(track);
            row.bindTrack(track, playing ? PlaybackUpdate.PREPARING : PlaybackUpdate.UNSET);
        }
    }
}
