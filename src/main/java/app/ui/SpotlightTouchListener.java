package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Touches on a featured explore post go to the grid's cell listener (a long press peeks at the post).
public final class SpotlightTouchListener implements View.OnTouchListener {
    private final CellLayoutFactory cellListener;
    private final FeedItem item;
    private final int position;
    private final int column;

    public SpotlightTouchListener(CellLayoutFactory cellListener, Media media, int position, int column) {
        this.cellListener = cellListener;
        this.item = FeedItem.forMedia(media);
        this.position = position;
        this.column = column;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.cellListener.onCellTouch(view, event, this.item, this.position, this.column);
    }
}
