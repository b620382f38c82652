package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Touches on a post in a profile's grid, handed to the screen (a long press there peeks at the post).
public final class GridMediaTouchListener implements View.OnTouchListener {
    public final ShoppingCallback callback;
    public final Media media;
    public final int position;

    public GridMediaTouchListener(ShoppingCallback callback, Media media, int position) {
        this.callback = callback;
        this.media = media;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.callback != null && this.callback.onGridMediaTouched(this.media, this.position, event);
    }
}
