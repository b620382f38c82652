package app.ui;

import com.dalnera.save.model.SavedCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Puts a collection into the collections grid's store at a place, leaving out one it already holds. An instance is a
// feed's posts in order, found by their ids, and whether more follow.
public final class CollectionInsertHelper {
    private final List<Media> items = new ArrayList<>();
    public final Map<String, Integer> indexMap = new HashMap<>();
    public boolean hasMore;

    public void clear() {
        this.items.clear();
        this.indexMap.clear();
    }

    public void setItems(List page) {
        clear();
        addAll(page);
    }

    public void addAll(List page) {
        for (Object item : page) {
            if (!(item instanceof Media)) {
                continue;
            }
            Media media = (Media) item;
            if (!this.indexMap.containsKey(media.getId())) {
                this.indexMap.put(media.getId(), this.items.size());
                this.items.add(media);
            }
        }
    }

    public int size() {
        return this.items.size();
    }

    public Media getItem(int index) {
        return this.items.get(index);
    }

    // Takes a post out; false when it holds none such.
    public boolean removeItem(Media media) {
        if (!this.items.remove(media)) {
            return false;
        }
        this.indexMap.clear();
        for (int i = 0; i < this.items.size(); i++) {
            this.indexMap.put(this.items.get(i).getId(), i);
        }
        return true;
    }

    public static void insert(CollectionsStore store, SavedCollection collection, int index) {
        if (!store.contains(collection)) {
            store.add(index, collection);
        }
    }
}
