package app.ui;

import android.support.v4.app.LoaderManager;

// What a gallery media loader asks for: which media, since when, from which folders, page by page, and who hears of the result.
public final class MediaQuery {
    public final LoaderManager loaderManager;
    public final GallerySelectionHandler thumbnailLoader;
    public final MediaType mediaType;
    public final int sinceTime;
    public final boolean includeAllFolders;
    public final GalleryLoadListener callback;
    public int loadedCount;
    public int totalCount;

    public MediaQuery(LoaderManager loaderManager, GallerySelectionHandler thumbnailLoader, MediaType mediaType, int sinceTime, boolean includeAllFolders, GalleryLoadListener callback) {
        this.loaderManager = loaderManager;
        this.thumbnailLoader = thumbnailLoader;
        this.mediaType = mediaType;
        this.sinceTime = sinceTime;
        this.includeAllFolders = includeAllFolders;
        this.callback = callback;
    }

    public boolean hasMore() {
        return this.loadedCount < this.totalCount;
    }
}
