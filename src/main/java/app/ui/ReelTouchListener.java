package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Touches on a sponsored story's overlay text go to its gesture detector, which finds the tapped link.
public final class ReelTouchListener implements View.OnTouchListener {
    private final GestureDetector detector;
    private final SponsoredTextHolder holder;
    private final ReelEventListener listener;

    public ReelTouchListener(GestureDetector detector, SponsoredTextHolder holder, ReelEventListener listener) {
        this.detector = detector;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }
}
