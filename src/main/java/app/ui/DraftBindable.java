package app.ui;

import android.graphics.Bitmap;

import com.dalnera.common.gallery.Draft;

// A view that shows one draft at a time and takes the draft's thumbnail once ThumbnailLoader has decoded it.
public interface DraftBindable {
    boolean matchesDraft(Draft draft);

    void setBitmap(Draft draft, Bitmap bitmap);
}
