package app.ui;

import com.dalnera.save.model.SavedCollection;

// Puts a collection into the collections grid's store at a place, leaving out one it already holds.
public final class CollectionInsertHelper {
    private CollectionInsertHelper() {
    }

    public static void insert(CollectionsStore store, SavedCollection collection, int index) {
        if (!store.contains(collection)) {
            store.add(index, collection);
        }
    }
}
