package app.ui;

import java.util.List;

// The saved collections list's adapter: a first page replaces the list, further pages are added.
public interface CollectionsAdapterApi {
    void setCollections(List collections);

    void addCollections(List collections);

    boolean isEmpty();
}
