package app.ui;

import com.dalnera.igtv.viewer.IGTVViewerFragment;

/** The long-video viewer's playback under its drawer: as the drawer rises, the playing video moves up to stay in sight above it. */
public final class PlaybackHelper {
    public final IGTVViewerFragment playback;

    public PlaybackHelper(IGTVViewerFragment playback) {
        this.playback = playback;
    }

    public void onOffsetChanged(IgtvDrawerPresenter presenter, float offset, float delta) {
        if (this.playback.itemView != null) {
            this.playback.itemView.rootView.setTranslationY(-offset * presenter.gestureLayout.getHeight() / 2.0f);
        }
    }
}
