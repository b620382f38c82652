package com.dalnera.pendingmedia.store;

// Saves the pending media store, so the media waiting to upload outlives the screen that made it.
public final class PendingMediaStoreSerializer {
    private static PendingMediaStoreSerializer instance;

    public static synchronized PendingMediaStoreSerializer getInstance() {
        if (instance == null) {
            instance = new PendingMediaStoreSerializer();
        }
        return instance;
    }

    public void save() {
        PendingMediaStore.getInstance().persist();
    }
}
