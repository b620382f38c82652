package app;

import android.view.MotionEvent;
import android.view.View;

/** Hands the touches on the gestures nux to the nux's gesture detector. */
public class NuxTouchListener implements View.OnTouchListener {
    private final GesturesNuxController nux;

    public NuxTouchListener(GesturesNuxController nux) {
        this.nux = nux;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return nux.gestureDetector.onTouchEvent(event);
    }
}
