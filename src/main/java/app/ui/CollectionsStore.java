package app.ui;

import com.dalnera.save.model.SavedCollection;

import java.util.ArrayList;
import java.util.List;

// The saved collections of the collections grid, in order; its rows are two collections each, read from a start index.
public final class CollectionsStore {
    private static final int COLUMNS = 2;
    private final List<SavedCollection> collections = new ArrayList<>();

    public int size() {
        return this.collections.size();
    }

    public int getItemCount() {
        return size();
    }

    public boolean isEmpty() {
        return this.collections.isEmpty();
    }

    // The rows' starts are the collections' indexes, so a row is read from each.
    public int getRowCount() {
        return size();
    }

    public AssetList getRow(int start) {
        return new AssetList(this.collections, start, COLUMNS);
    }

    public void clear() {
        this.collections.clear();
    }

    public void addAll(List items) {
        for (Object item : items) {
            this.collections.add((SavedCollection) item);
        }
    }

    public void add(int index, SavedCollection collection) {
        this.collections.add(index, collection);
    }

    public boolean contains(SavedCollection collection) {
        return this.collections.contains(collection);
    }

    public void remove(SavedCollection collection) {
        this.collections.remove(collection);
    }

    // The rows are made as they are read, so there is nothing to rebuild.
    public void refresh() {
    }
}
