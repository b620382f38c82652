package app.ui;

import info.greensoft.igplus.R;

// Names the gallery's folders for its folder picker, such as the folder of all media.
public final class FolderNameProvider {
    public final GalleryPickerController controller;

    // Where the folder names' strings come from.
    private final android.content.Context context;

    public FolderNameProvider(GalleryPickerController controller) {
        this.controller = controller;
        this.context = controller.activity;
    }

    public FolderNameProvider(QuickCaptureMultiSelectGallery gallery) {
        this.controller = null;
        this.context = gallery.context;
    }

    public String getAllMediaName() {
        return this.context.getString(R.string.gallery_all_media);
    }
}
