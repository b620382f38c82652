package app.ui;

import java.util.List;

// Rebuilds the creation preview's sections when the gallery loader has new media.
public final class AlbumRefreshListener implements GalleryLoadListener {
    public final AlbumSectionAdapter adapter;
    public final MediaLoader mediaLoader;

    public AlbumRefreshListener(AlbumSectionAdapter adapter, MediaLoader mediaLoader) {
        this.adapter = adapter;
        this.mediaLoader = mediaLoader;
    }

    @Override
    public void onMediaLoaded(MediaLoader mediaLoader, List folders, List media) {
        this.adapter.rebuild();
    }
}
