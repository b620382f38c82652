/*
 * Reports a collection's loaded cover post to the image fetcher's onItemShown, using the fetcher's
 * own context, and does nothing for a collection without cover media.
 */
package app.ui;

import android.graphics.Bitmap;

import com.dalnera.save.model.SavedCollection;

// A collection's cover that has loaded counts its post as shown.
public final class CollectionImageLoadCallback implements ImageLoadListener {
    private final ActionHandler imageFetcher;
    private final SavedCollection collection;

    public CollectionImageLoadCallback(ActionHandler imageFetcher, SavedCollection collection) {
        this.imageFetcher = imageFetcher;
        this.collection = collection;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        if (this.collection.coverMedia != null) {
            this.imageFetcher.onItemShown(this.imageFetcher.context, this.collection.coverMedia);
        }
    }
}
