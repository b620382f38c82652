package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The posts of one part of a grid screen (a hashtag's top or recent posts): in the grid, rows of as many posts as the
// grid has columns; in the feed, one post after another.
public final class ShoppingModel {
    public ShoppingViewMode mode;
    public final ItemBinderFactory binderFactory;
    public final ViewModelSource viewModelSource;
    public final List<Media> media = new ArrayList<>();
    private final Map<String, FeedItem> posts = new HashMap<>();
    public FeedListener listener;
    public ProfileTabState tab;
    // All the posts the server counts, loaded or not.
    public int totalCount;

    public ShoppingModel(ShoppingViewMode mode, ItemBinderFactory binderFactory, ViewModelSource viewModelSource) {
        this.mode = mode;
        this.binderFactory = binderFactory;
        this.viewModelSource = viewModelSource;
    }

    public ShoppingModel(ShoppingViewMode mode, ItemBinderFactory binderFactory, GridColumns columns) {
        this(mode, binderFactory, new ViewModelSource(columns.columnCount));
    }

    // A profile tab's posts (the shoppable tab) are shown in the feed's view mode.
    public ShoppingModel(ViewMode mode, GridLayoutHelper layoutHelper, GridColumns columns) {
        this(ShoppingViewMode.valueOf(mode.name()), null, columns);
    }

    public void setViewMode(ViewMode mode, boolean snap) {
        setMode(ShoppingViewMode.valueOf(mode.name()), snap);
    }

    public void clear() {
        this.media.clear();
    }

    public void addAll(List<?> items) {
        for (Object item : items) {
            this.media.add((Media) item);
        }
    }

    public void updateItems(ProfileTabState tab) {
        update(tab);
    }

    public int getItemCount() {
        return size();
    }

    public Media getMedia(int index) {
        return this.media.get(index);
    }

    public AssetList getRow(int row) {
        return getSection(row);
    }

    public boolean containsMedia(Media item) {
        return containsId(item.getId());
    }

    // A page of items in a view mode: it replaces the items held, or follows them.
    public void update(ShoppingViewMode mode, List<?> items, boolean replace) {
        this.mode = mode;
        if (replace) {
            clear();
            this.posts.clear();
        }
        addAll(items);
    }

    public void update(ViewMode mode, List<?> items, boolean replace) {
        update(ShoppingViewMode.valueOf(mode.name()), items, replace);
    }

    public void setItems(List<?> items) {
        this.media.clear();
        for (Object item : items) {
            this.media.add((Media) item);
        }
    }

    public void setMode(ShoppingViewMode mode, boolean snap) {
        this.mode = mode;
    }

    public void bindListener(FeedListener listener) {
        this.listener = listener;
    }

    public Media get(int index) {
        return getMedia(index);
    }

    public boolean hasContent() {
        return hasItems();
    }

    public void setListener(ProfileTabState tab) {
        update(tab);
    }

    public boolean hasItems() {
        return !this.media.isEmpty();
    }

    public boolean isEmpty() {
        return this.media.isEmpty();
    }

    // Rows in the grid, posts in the feed.
    public int size() {
        int columns = this.viewModelSource.columnCount;
        return this.mode == ShoppingViewMode.GRID ? (this.media.size() + columns - 1) / columns : this.media.size();
    }

    // The rows are made as they are read; the model keeps which tab's media it lists.
    public void update(ProfileTabState tab) {
        this.tab = tab;
    }

    public boolean hasSections() {
        return getSectionCount() > 0;
    }

    // The grid's rows.
    public int getSectionCount() {
        int columns = this.viewModelSource.columnCount;
        return (this.media.size() + columns - 1) / columns;
    }

    public AssetList getSection(int row) {
        int columns = this.viewModelSource.columnCount;
        return new AssetList(this.media, row * columns, columns);
    }

    // The post at the index, as the feed's rows show it.
    public FeedItem getItem(int index) {
        Media item = this.media.get(index);
        FeedItem post = this.posts.get(item.getId());
        if (post == null) {
            post = FeedItem.forMedia(item);
            this.posts.put(item.getId(), post);
        }
        return post;
    }

    public boolean contains(FeedItem post) {
        return post != null && containsId(post.getId());
    }

    public boolean containsId(String id) {
        for (Media item : this.media) {
            if (item.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
