package app.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

// The gallery panel's grid of media, a given number of columns wide.
public final class GalleryLayoutManager extends GridLayoutManager {
    public GalleryLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public int findFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    public int findFirstCompletelyVisiblePosition() {
        return findFirstCompletelyVisibleItemPosition();
    }
}
