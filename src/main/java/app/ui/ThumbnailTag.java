package app.ui;

import android.support.v7.widget.RecyclerView;

// The list of variant thumbnails of a product page row.
public final class ThumbnailTag {
    public RecyclerView recyclerView;
}
