package app.ui;

import android.view.MotionEvent;
import android.view.View;

// A touch on a canvas's list: when the finger lifts, playback is set again for where the list now stands.
public final class PlayerTouchListener implements View.OnTouchListener {
    public final CanvasPlayerModule module;

    public PlayerTouchListener(CanvasPlayerModule module) {
        this.module = module;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            this.module.updatePlayback();
        }
        return false;
    }
}
