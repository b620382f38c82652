package app.ui;

import android.view.MotionEvent;
import android.view.View;

/** Dims a collection cell, or a thumbnail of the story dashboard's strip, while it is pressed. */
public final class CollectionTouchListener implements View.OnTouchListener {
    public final Object[] hosts;

    public CollectionTouchListener(Object... hosts) {
        this.hosts = hosts;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.7f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        }
        return false;
    }
}
