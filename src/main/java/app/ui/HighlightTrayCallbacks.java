package app.ui;

import java.util.List;

// What the profile's highlights tray tells its controller: a highlight tapped, the "New" button tapped, and the tray's other events.
public interface HighlightTrayCallbacks extends ReelTrayListener, HighlightClickListener {
    void onReelClicked(String reelId, int position, List reelIds, TrayItemHolder itemHolder, String source);

    @Override
    void onArchiveClicked();
}
