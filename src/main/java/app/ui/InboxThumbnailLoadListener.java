package app.ui;

import android.graphics.Bitmap;

/** The inbox's filter button's listener; the inbox shows no video frames. */
public final class InboxThumbnailLoadListener implements ThumbnailLoadListener {
    public final DirectInboxController controller;

    public InboxThumbnailLoadListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onThumbnailLoaderReady() {
    }

    @Override
    public void onThumbnailLoaded(Bitmap bitmap, int index, int holderHash) {
    }
}
