package app.ui;

import android.content.Context;
import android.view.GestureDetector;

// The gesture detector that moves the eyedropper loupe.
public final class EyedropperGestureDetector {
    public final GestureDetector detector;

    public EyedropperGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }
}
