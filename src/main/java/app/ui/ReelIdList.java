/*
 * Collects the viewer's launch options in public fields, and build writes them into a new Bundle
 * under the ReelViewerFragment argument keys.
 */
package app.ui;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// The story viewer's arguments for reels opened by id: which reels, from where, and which of their items to show.
public final class ReelIdList {
    public ArrayList<String> reelIds;
    public ArrayList<String> initialReelIds;
    public DirectConstants source;
    public String sessionId;
    public FeedItemList feedItems;
    public boolean isInitialSingle;
    public HashMap<String, Object> mediaParams;
    public Map<String, Set<String>> reelToItemIds;

    public Bundle build() {
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS", this.reelIds);
        arguments.putStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_REEL_IDS", this.initialReelIds);
        // The first selected id is also stored as the launched reel. When the list is null or
        // empty, that key is left out.
        if (this.reelIds != null && !this.reelIds.isEmpty()) {
            arguments.putString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_LAUNCHED_REEL_ID", this.reelIds.get(0));
        }
        arguments.putSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SOURCE_MODULE", this.source);
        arguments.putString("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_TRAY_SESSION_ID", this.sessionId);
        // Media params and the item filter are written only when they are set. The id lists,
        // source and session id are put even when they are null.
        if (this.mediaParams != null) {
            arguments.putSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_MEDIA_REQUEST_PARAMS", this.mediaParams);
        }
        if (this.reelToItemIds != null) {
            // The map is copied into a HashMap because putSerializable needs a Serializable and
            // Map is not declared as one. The inner sets go in as they are.
            arguments.putSerializable("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_REEL_TO_REEL_ITEM_IDS_FILTER", (Serializable) new HashMap<>(this.reelToItemIds));
        }
        return arguments;
    }
}
