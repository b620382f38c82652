package com.dalnera.common.gallery;

// An item of a gallery grid, known by its key.
public interface GalleryItem {
    String getKey();
}
