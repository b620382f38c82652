/*
 * Marks a media item as a pending story share and records where it goes. It also moves the chosen
 * ShareSettings to the front of the session's target list. forSession keeps one launcher per
 * UserSession, and its list is what callers pass back in as targets. Counters on an optional
 * TextLayerState track how many shares and targets there were.
 */
package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// Sends a composed story capture on its way: marks it as a pending story share for its audience and keeps the session's share targets, newest first.
public final class ShareLauncher {
    /**
     * Most recently used first, with duplicates removed by equals in launch.
     */
    public final List<ShareSettings> targets = new ArrayList<>();

    /**
     * Synchronized on the class, so concurrent callers for one session get the same launcher and
     * list.
     */
    public static synchronized ShareLauncher forSession(UserSession userSession) {
        ShareLauncher launcher = userSession.get(ShareLauncher.class);
        if (launcher == null) {
            launcher = new ShareLauncher();
            userSession.put(ShareLauncher.class, launcher);
        }
        return launcher;
    }

    public static List<ShareSettings> getTargets(UserSession userSession) {
        return forSession(userSession).targets;
    }

    public static void launch(Context context, MediaItem mediaItem, ShareSettings shareSettings, TextLayerState textLayerState,
                              List<ShareSettings> targets, String replyRecipient, String mediaId, Object shareExtras) {
        mediaItem.isStory = true;
        mediaItem.pending = true;
        // An existing pending id is kept, so launching the same item again does not give it a new
        // id.
        if (mediaItem.pendingId == null) {
            mediaItem.pendingId = String.valueOf(System.nanoTime());
        }
        // A selected user takes precedence over the reply recipient. With neither, the audience
        // stays as it was.
        if (shareSettings != null && shareSettings.hasSelectedUser()) {
            mediaItem.audienceId = shareSettings.selectedUserId;
        } else if (replyRecipient != null) {
            mediaItem.audienceId = replyRecipient;
        }
        if (mediaId != null) {
            mediaItem.destinations.add(mediaId);
        }
        if (shareExtras != null) {
            mediaItem.destinations.add(shareExtras);
        }
        // Locks the list that was passed in, so launches that share one list do not interleave.
        synchronized (targets) {
            if (shareSettings != null) {
                // Moves the setting to the front. For example, [A, B, C] launched with B becomes
                // [B, A, C].
                targets.remove(shareSettings);
                targets.add(0, shareSettings);
            }
            if (textLayerState != null) {
                textLayerState.userStoryShares++;
                // Counted after the move, so repeated targets are not counted twice.
                textLayerState.targetCount = targets.size();
                if (shareSettings != null && shareSettings.hasSelectedUser()) {
                    textLayerState.userTargetCount++;
                }
            }
        }
    }
}
