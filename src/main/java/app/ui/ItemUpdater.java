package app.ui;

import java.util.Collections;

// Loads one reel's items when it is opened from a tray before they were fetched.
public final class ItemUpdater {
    public static void requestReel(ReelModel reel, int position, DirectConstants source) {
        InsightsStore.fetchItems(null, Collections.singletonMap(reel.getId(), reel), source == null ? null : source.getName(), null);
    }
}
