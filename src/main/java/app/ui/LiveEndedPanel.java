package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// The panel of a live story page's overlay that fades in when the broadcast shows and out when the overlay resets.
public class LiveEndedPanel extends FrameLayout {
    private static final long FADE_MILLIS = 200L;

    public LiveEndedPanel(Context context) {
        super(context);
    }

    public LiveEndedPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        animate().cancel();
        animate().alpha(1.0f).setDuration(FADE_MILLIS).start();
    }

    public void hide() {
        animate().cancel();
        setAlpha(0.0f);
    }
}
