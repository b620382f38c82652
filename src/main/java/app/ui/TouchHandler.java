package app.ui;

import android.view.MotionEvent;

// Gets the touches over the camera preview while an effect is applied; true keeps a touch from the preview.
public interface TouchHandler {
    boolean onTouch(MotionEvent event);
}
