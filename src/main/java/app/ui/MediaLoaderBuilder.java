/*
 * Gathers a gallery query's settings in mutable fields and turns them into a MediaQuery. Left
 * unset, the media type is MEDIA, sinceTime is 0, all-folder inclusion is off and the callback is
 * null.
 */
package app.ui;

import android.support.v4.app.LoaderManager;

// Sets up a gallery media query step by step.
public final class MediaLoaderBuilder {
    public final LoaderManager loaderManager;
    public final GallerySelectionHandler thumbnailLoader;
    public MediaType mediaType = MediaType.MEDIA;
    public int sinceTime;
    public boolean includeAllFolders;
    public GalleryLoadListener callback;

    public MediaLoaderBuilder(LoaderManager loaderManager, GallerySelectionHandler thumbnailLoader) {
        this.loaderManager = loaderManager;
        this.thumbnailLoader = thumbnailLoader;
    }

    public MediaQuery build() {
        // The current field values are passed in constructor order, so reassigning a field after
        // build() does not change a query already built.
        return new MediaQuery(this.loaderManager, this.thumbnailLoader, this.mediaType, this.sinceTime, this.includeAllFolders, this.callback);
    }
}
