package app.ui;

import android.view.MotionEvent;
import android.view.View;

// The touches on a cell of a selectable media grid: the grid's listener may take them (a press and hold), else the tap goes on.
public final class LongPressListener implements View.OnTouchListener {
    private final GridListener listener;
    public final FeedItem media;
    private final int section;
    private final int position;

    public LongPressListener(GridListener listener, FeedItem media, int section, int position) {
        this.listener = listener;
        this.media = media;
        this.section = section;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.listener.onInterceptTouch(view, event, null, this.position, this.section);
    }
}
