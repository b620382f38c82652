/*
 * Holds a session's recent assets behind a lock. add moves an asset to the front and trims the
 * list to MAX_ASSETS through ListLimiter, and every getter returns a new copy.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// The emoji and stickers a session used last, newest first, for the picker's recent page.
public final class AssetStore {
    private static final int MAX_ASSETS = 24;

    public final UserSession session;
    private final List<AssetItem> assets = new ArrayList<>();

    public AssetStore(UserSession session) {
        this.session = session;
    }

    public synchronized void add(AssetItem asset) {
        // Removing first, by equals, moves an asset that is used again to the front instead of
        // listing it twice.
        this.assets.remove(asset);
        this.assets.add(0, asset);
        ListLimiter.limit(this.assets, MAX_ASSETS);
    }

    public synchronized List<AssetItem> getAll() {
        return new ArrayList<>(this.assets);
    }

    public List<AssetItem> getRecent() {
        return getAll();
    }

    public List<AssetItem> getItems() {
        return getAll();
    }

    public List<AssetItem> getResults() {
        return getAll();
    }
}
