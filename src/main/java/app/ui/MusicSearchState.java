package app.ui;

import android.content.Context;
import android.media.MediaPlayer;

import com.dalnera.reels.music.model.MusicSearchItem;

/** A music results list's state: its query, the loader of its pages, and the track whose preview plays. */
public class MusicSearchState {
    public final Context context;
    public final UserSession userSession;
    public String query;
    public LoadingController loader;
    public MusicSearchItem previewItem;
    public MediaPlayer previewPlayer;

    public MusicSearchState(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }

    /** Loads the first page again. */
    public void refresh() {
        if (this.loader != null) {
            this.loader.loadPage(true);
        }
    }

    /** Loads the next page, if there is one. */
    public void loadMore() {
        if (this.loader != null && this.loader.hasMoreItems()) {
            this.loader.loadPage(false);
        }
    }

    /** Plays the track's preview, or stops it when it is the one playing; true when it now plays. */
    public boolean togglePreview(MusicSearchItem item) {
        boolean same = item.equals(this.previewItem);
        stopPreview();
        if (same || item.track.previewUrl == null) {
            return false;
        }
        this.previewItem = item;
        try {
            this.previewPlayer = new MediaPlayer();
            this.previewPlayer.setDataSource(item.track.previewUrl);
            this.previewPlayer.setOnPreparedListener(MediaPlayer::start);
            this.previewPlayer.prepareAsync();
        } catch (java.io.IOException | RuntimeException e) {
            stopPreview();
            return false;
        }
        return true;
    }

    public void stopPreview() {
        if (this.previewPlayer != null) {
            this.previewPlayer.release();
            this.previewPlayer = null;
        }
        this.previewItem = null;
    }
}
