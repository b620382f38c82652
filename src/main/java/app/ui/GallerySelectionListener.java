package app.ui;

/** Told of a tap on a gallery sticker cell, with the medium and the thumbnail it shows. */
public interface GallerySelectionListener extends GalleryItemCallback {
}
