package app.ui;

import com.dalnera.save.model.SavedCollection;

import java.util.List;

// The saved collections list's adapter: a first page replaces the list, further pages are added.
public interface CollectionsAdapterApi {
    void setCollections(List collections);

    void addCollections(List collections);

    boolean isEmpty();

    boolean containsItem(FeedItem item);

    void removeCollection(SavedCollection collection);

    void setTabBarHeight(int height);

    void addCollection(SavedCollection collection);

    void setCollectionCover(String collectionId, FeedItem item);
}
