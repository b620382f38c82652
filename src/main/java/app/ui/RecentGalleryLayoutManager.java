package app.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

// The recent gallery's strip: one row of thumbnails.
public final class RecentGalleryLayoutManager extends LinearLayoutManager {
    public RecentGalleryLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
