package app.ui;

import java.util.List;

// Told when a gallery media loader has loaded the media of its folder.
public interface GalleryLoadListener {
    void onMediaLoaded(MediaLoader mediaLoader, List folders, List media);
}
