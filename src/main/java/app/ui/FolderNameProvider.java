package app.ui;

import info.greensoft.igplus.R;

// Names the gallery's folders for its folder picker, such as the folder of all media.
public final class FolderNameProvider {
    public final GalleryPickerController controller;

    public FolderNameProvider(GalleryPickerController controller) {
        this.controller = controller;
    }

    public String getAllMediaName() {
        return this.controller.activity.getString(R.string.gallery_all_media);
    }
}
