package app.ui;

import java.util.List;

/** A gallery list that the loaded media are handed to. */
public interface GalleryMediaListener {
    List createEmptyList();

    void setMedia(List media, String folderName);

    void onMediumSelectionChanged(com.dalnera.common.gallery.GalleryItem item, boolean selected, boolean animate);
}
