/*
 * Receives the loaded list of recent media. It always updates the gallery button's preview and the
 * selected medium. Only while the gallery is open does it also fill the strip's adapter, restore a
 * saved scroll spot and schedule the end of the loading state.
 */
package app.ui;

import com.dalnera.common.gallery.Medium;

import java.util.List;

// The recent gallery's media, newest first: they fill the strip, the newest shows on the gallery button, and the strip goes back
// to where it was left.
public final class RecentMediaLoadListener implements MediaCleanup.MediumListener {
    public final QuickCaptureRecentGallery gallery;

    public RecentMediaLoadListener(QuickCaptureRecentGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onMediumsLoaded(List<Medium> media) {
        final QuickCaptureRecentGallery gallery = this.gallery;
        // With no media, the button goes back to its default icon and nothing stays selected.
        if (media.isEmpty()) {
            gallery.cameraPreview.setImageDrawable(gallery.galleryButtonIcon);
            gallery.selectedMedium = null;
        } else {
            gallery.selectedMedium = media.get(0);
            gallery.galleryLoader.loadThumbnail(gallery.selectedMedium, new MediumThumbnailCallback() {
                @Override
                public boolean isBoundTo(Medium medium) {
                    // isBoundTo compares against whatever medium is selected when it is asked, so
                    // a thumbnail from an earlier load can be told apart from the current
                    // selection.
                    return medium.equals(gallery.selectedMedium);
                }

                @Override
                public void onThumbnailLoaded(Medium medium, boolean isPlaceholder, boolean isLowQuality, android.graphics.Bitmap bitmap) {
                    gallery.cameraPreview.setImageBitmap(bitmap);
                }
            });
        }
        if (!gallery.opened) {
            return;
        }
        gallery.gridAdapter.items.clear();
        gallery.gridAdapter.items.addAll(media);
        gallery.gridAdapter.notifyDataSetChanged();
        // A negative pendingMediaId means there is no saved spot. If the saved medium is found at
        // index i, the strip scrolls so that item sits pendingTop pixels from its top. Either way
        // the saved spot is then cleared, so it is applied only once.
        if (gallery.pendingMediaId >= 0) {
            for (int i = 0; i < media.size(); i++) {
                if (media.get(i).id == gallery.pendingMediaId) {
                    gallery.layoutManager.scrollToPositionWithOffset(i, gallery.pendingTop);
                    break;
                }
            }
            gallery.pendingMediaId = -1;
            gallery.pendingTop = 0;
        }
        // The loading state ends 300 ms later, through the gallery's refreshRunnable.
        gallery.loadingView.postDelayed(gallery.refreshRunnable, 300L);
    }
}
