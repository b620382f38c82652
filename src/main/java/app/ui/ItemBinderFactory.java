package app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// Makes the binders of a grid section's cells for one screen and session, and remembers which cells get a selection mark.
public final class ItemBinderFactory {
    public final Context context;
    public final Object host;
    public final UserSession session;
    public Object viewMode;
    public final Map<FeedItem, Boolean> selectionCells = new HashMap<>();

    public ItemBinderFactory(Context context, Object host, UserSession session) {
        this.context = context;
        this.host = host;
        this.session = session;
    }

    public final void apply(Object viewMode, FeedItem media, boolean showSelectionCell) {
        this.viewMode = viewMode;
        this.selectionCells.put(media, showSelectionCell);
    }
}
