package app.ui;

import com.dalnera.save.model.SavedCollection;

// A collection's cover that failed to load is fetched again, so the cell finds it when it is next bound.
public final class CollectionImageErrorCallback implements ImageLoadListener {
    private final ActionHandler imageFetcher;
    private final SavedCollection collection;

    public CollectionImageErrorCallback(ActionHandler imageFetcher, SavedCollection collection) {
        this.imageFetcher = imageFetcher;
        this.collection = collection;
    }

    @Override
    public void onFailed() {
        if (this.collection.coverMedia != null) {
            this.imageFetcher.prefetch(this.collection.coverMedia, this.collection.coverMedia.getImageUrl(), null, false);
        }
    }
}
