/*
 * onPublished edits the session store under a lock on SessionStore.class. It drops every suggested
 * reel whose id matches the published suggestion, then appends the new reels to the published
 * highlights list, creating that list on first use. It then refreshes the tray with a copy of that
 * list, the store's remaining suggestions and the adapter's current tray data.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// A suggested highlight that was published: the suggestion leaves the session's store, the new reels join the published highlights and the tray shows them.
public final class SuggestedSuccessCallback {
    private final HighlightsTrayController owner;
    private final String reelId;

    public SuggestedSuccessCallback(HighlightsTrayController owner, String reelId) {
        this.owner = owner;
        this.reelId = reelId;
    }

    public void onPublished(List<ReelModel> newReels) {
        SessionStore sessionStore = ApiClient.instance.getSessionStore(this.owner.userSession);
        List<ReelModel> published;
        synchronized (SessionStore.class) {
            // Walks backward so that removing at i leaves the indexes still to visit unchanged;
            // every match goes, duplicates included.
            for (int i = sessionStore.suggestedReels.size() - 1; i >= 0; i--) {
                if (this.reelId.equals(sessionStore.suggestedReels.get(i).getId())) {
                    sessionStore.suggestedReels.remove(i);
                }
            }
            published = sessionStore.reels.get(ReelCategory.CURRENT_USER_PUBLISHED_HIGHLIGHT_REELS);
            if (published == null) {
                published = new ArrayList<>();
                sessionStore.reels.put(ReelCategory.CURRENT_USER_PUBLISHED_HIGHLIGHT_REELS, published);
            }
            published.addAll(newReels);
        }
        this.owner.updateTray(new ArrayList(published), sessionStore.getSuggestedReels(), this.owner.adapter.trayData);
    }
}
