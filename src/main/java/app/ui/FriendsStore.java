/*
 * Keeps one store per session, created on first request, and holds that session's friends lists.
 * Adding a list whose title matches one already held replaces it in place. Each add can post a
 * change event that makes the sticker tray refill.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// The viewer's friends lists for a session, each kept once by title.
public final class FriendsStore {
    /**
     * Weak keys let a store go once its session is no longer referenced elsewhere.
     */
    private static final Map<UserSession, FriendsStore> STORES = new WeakHashMap<>();

    public final List<PeopleStickerData> items = new ArrayList<>();

    public static synchronized FriendsStore getInstance(UserSession session) {
        FriendsStore store = STORES.get(session);
        if (store == null) {
            store = new FriendsStore();
            STORES.put(session, store);
        }
        return store;
    }

    public synchronized void add(PeopleStickerData friendsList, boolean notify) {
        for (int i = 0; i < this.items.size(); i++) {
            String title = this.items.get(i).title;
            // A list with a null title never matches, so each such list is appended. Adding a list
            // titled "A" twice leaves one entry, the second.
            if (title != null && title.equals(friendsList.title)) {
                this.items.set(i, friendsList);
                post(notify);
                return;
            }
        }
        this.items.add(friendsList);
        post(notify);
    }

    private static void post(boolean notify) {
        if (notify) {
            EventBus.instructionBus.post(new FriendsChangedEvent());
        }
    }
}
