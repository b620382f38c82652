package app.ui;

import android.content.Context;

// Lays out a live comment list, newest at the bottom, and tells which comments are fully shown.
public final class CommentLayoutManager extends CarouselLayoutManager {
    public CommentLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public int getFirstFullyVisiblePosition() {
        return findFirstCompletelyVisibleItemPosition();
    }
}
