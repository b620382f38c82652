package app.ui;

import java.util.ArrayList;
import java.util.List;

// The posts loaded for one profile tab, read either one post at a time or as grid rows of a given width.
public final class FeedModel {
    public final List<Media> items = new ArrayList<>();
    public ViewMode viewMode = ViewMode.GRID;
    // Where the next page of these posts starts.
    public String nextCursor;
    public GridColumns viewConfig = GridColumns.DEFAULT;

    public final void setViewMode(ViewMode viewMode, boolean loadFirstPage) {
        this.viewMode = viewMode;
    }

    public final void setViewConfig(GridColumns viewConfig) {
        if (viewConfig != null) {
            this.viewConfig = viewConfig;
        }
    }

    public final void addAll(List<Media> media) {
        this.items.addAll(media);
    }

    public final void clear() {
        this.items.clear();
    }

    // The model holds one tab's posts already: nothing more to ready before they are counted.
    public final void prepareTab(ProfileTab tab) {
    }

    public final boolean hasItems() {
        return !this.items.isEmpty();
    }

    // On one's own profile every post of a tab is one's own.
    public final boolean hasSelfItems() {
        return hasItems();
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    public final int getCount() {
        if (this.viewMode == ViewMode.FEED) {
            return this.items.size();
        }
        int columns = this.viewConfig.columns;
        return (this.items.size() + columns - 1) / columns;
    }

    public final Object getItem(int index) {
        return this.items.get(index);
    }

    public final AssetList getGridRow(int row) {
        int columns = this.viewConfig.columns;
        return new AssetList(this.items, row * columns, columns);
    }
}
