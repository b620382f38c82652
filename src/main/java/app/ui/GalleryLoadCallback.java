package app.ui;

import com.dalnera.common.gallery.Medium;

import java.util.List;

// The inline gallery's media page loaded: its strip is filled.
public final class GalleryLoadCallback implements MediaCleanup.MediumListener {
    public final InlineGalleryFragment fragment;

    public GalleryLoadCallback(InlineGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMediumsLoaded(List<Medium> media) {
        InlineGalleryFragment.populateGallery(this.fragment, media);
    }
}
