package app.ui;

import com.dalnera.common.gallery.GalleryItem;

import java.util.List;

// What a gallery loader does with the grid it fills: replaces its items, asks for placeholders and tells of a changed item.
public interface GalleryAdapterContract {
    void onItemChanged(GalleryItem item, boolean useAnimation, boolean shrinkAdjacent);

    List getPlaceholderItems();

    void replaceItems(List items, String placeholderKey);
}
