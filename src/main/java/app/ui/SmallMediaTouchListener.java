package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// A long press on a small post row's picture opens its preview; other touches go on to the row.
public final class SmallMediaTouchListener implements View.OnTouchListener {
    private final SmallMediaBinder binder;
    private final Media media;
    private GestureDetector detector;

    public SmallMediaTouchListener(SmallMediaBinder binder, Media media) {
        this.binder = binder;
        this.media = media;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.detector == null) {
            this.detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    binder.callbacks.onMediaLongPressed(media);
                }
            });
        }
        this.detector.onTouchEvent(event);
        return false;
    }
}
