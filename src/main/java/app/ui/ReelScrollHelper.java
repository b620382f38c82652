/*
 * Shows balloons by making the anchor visible, pointing the drawable's finish listener at a target
 * carrying this helper and the media key, and loading each item's image into the drawable. Hiding
 * clears the balloons and the anchor; onBalloonsShown and hideBalloons both record the media's
 * seen time through SeenStore in the session's preferences.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import java.util.List;

// The story viewer's feedback balloons: the page container that shows them, its balloon drawable, and when each media's balloons were last seen.
public final class ReelScrollHelper {
    public final UserSession userSession;
    public final SeenStore seenStore;
    public View anchorView;
    public FeedbackBalloonDrawable drawable;
    public boolean enabled = true;
    public boolean forceShow;
    public boolean isShowing;

    public ReelScrollHelper(UserSession userSession) {
        this.userSession = userSession;
        this.seenStore = new SeenStore(UserPrefs.of(userSession).prefs);
    }

    /**
     * anchorView and drawable must be set before this call. FeedbackTarget.POST is a static
     * member, so each call overwrites its host, payload and notify flag. Each element of items
     * must be a ColorSource, or the cast throws.
     */
    public static void showBalloons(ReelScrollHelper helper, List items, String mediaKey, boolean markSeen) {
        helper.isShowing = true;
        helper.anchorView.setVisibility(View.VISIBLE);
        FeedbackTarget target = FeedbackTarget.POST;
        target.host = helper;
        target.payload = mediaKey;
        target.shouldNotify = markSeen;
        helper.drawable.finishListener = target;
        for (Object item : items) {
            ColorSource source = (ColorSource) item;
            ImageRequest request = new ImageRequest(source.getImageUrl());
            request.source = source;
            request.setListener(helper.drawable).submit();
        }
    }

    public void onBalloonsShown(Object mediaKey) {
        this.seenStore.markSeen((String) mediaKey);
    }

    /**
     * Unlike showing, a null drawable or anchor is tolerated here; the seen time is stored either
     * way.
     */
    public void hideBalloons(String mediaKey) {
        this.isShowing = false;
        if (this.drawable != null) {
            this.drawable.balloons.clear();
        }
        if (this.anchorView != null) {
            this.anchorView.setVisibility(View.GONE);
        }
        this.seenStore.markSeen(mediaKey);
    }

    // When each media's feedback balloons were last seen, in seconds, kept in the session's preferences.
    public static final class SeenStore {
        private final SharedPreferences preferences;

        SeenStore(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public long getLastSeen(String mediaKey) {
            return this.preferences.getLong("feedback_balloons_seen_" + mediaKey, 0L);
        }

        public void markSeen(String mediaKey) {
            // Stores whole seconds: 1700000000123 ms is saved as 1700000000. getLastSeen gives 0
            // for a media never marked.
            this.preferences.edit().putLong("feedback_balloons_seen_" + mediaKey, System.currentTimeMillis() / 1000L).apply();
        }
    }
}
