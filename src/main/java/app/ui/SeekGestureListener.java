package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

// On the trim screen's video: a tap plays or pauses it, a drag across it seeks within the trimmed clip.
public final class SeekGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final VideoTrimFragment fragment;

    public SeekGestureListener(VideoTrimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return this.fragment.textureView.performClick();
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        MediaItem.Clip clip = this.fragment.clip;
        float share = Math.max(0f, Math.min(1f, move.getX() / Math.max(1, this.fragment.textureView.getWidth())));
        this.fragment.onSeek(clip.startMs + Math.round(share * clip.getTrimmedDurationMs()));
        return true;
    }
}
