package app.ui;

import com.dalnera.direct.share.ui.mediacomposer.DirectInlineGalleryView;

// The thread composer's inline gallery and what runs when it opens in full or closes.
public final class GalleryController {
    public final DirectInlineGalleryView galleryView;
    public final GalleryOpenHandler openHandler;
    public final GalleryCloseHandler closeHandler;

    public GalleryController(DirectInlineGalleryView galleryView, GalleryOpenHandler openHandler, GalleryCloseHandler closeHandler) {
        this.galleryView = galleryView;
        this.openHandler = openHandler;
        this.closeHandler = closeHandler;
        galleryView.composer = openHandler.composer;
    }
}
