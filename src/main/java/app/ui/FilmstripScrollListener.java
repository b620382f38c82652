package app.ui;

import com.dalnera.creation.video.ui.FilmstripScrollView;

// A scroll of the trim's filmstrip: the clip keeps the offset, starts where the start handle now stands, and the frames
// that come into view load.
public final class FilmstripScrollListener implements FilmstripScrollView.ScrollListener {
    private final VideoTrimFragment fragment;

    public FilmstripScrollListener(VideoTrimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int x, int oldX) {
        VideoTrimFragment f = this.fragment;
        f.clip.filmstripOffset = x;
        f.clip.startMs = (int) VideoTrimFragment.getTrimStartTime(f);
        f.clip.trimEndTime = (int) VideoTrimFragment.getTrimEndTime(f);
        if (f.thumbnailLoader != null && VideoTrimFragment.getKeyframesWidth(f) > 0) {
            VideoTrimFragment.updateVisibleFrames(f, x >= oldX ? ScrollDirection.RIGHT : ScrollDirection.LEFT);
        }
    }
}
