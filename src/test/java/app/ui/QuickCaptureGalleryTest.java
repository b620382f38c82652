/*
 * Covers both styles of the camera's quick-capture gallery, picked by an experiment override: the
 * grid with multi-select and the recent strip. Each test registers a device with one photo, opens
 * the camera page, taps the gallery button and waits for the adapter and the thumbnail to load
 * before acting; a tap on the photo moves capture to its post-capture stage with that file.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the folder grid as the camera's quick-capture gallery, its button pulls up its drawer with the device's photos, back closes it; a long press turns on multi-select, and a tap out of it opens the photo in review. */
@RunWith(RobolectricTestRunner.class)
public class QuickCaptureGalleryTest extends BackendTestSupport {
    @After
    public void resetStyle() {
        // Clears the style override so later tests get the default gallery.
        ExperimentValue.override(GallerySettings.STYLE.name, null);
    }

    @Test
    public void theGalleryButtonPullsUpTheGridWhosePhotoOpensInReview() throws Exception {
        ExperimentValue.override(GallerySettings.STYLE.name, "grid");
        // One photo is registered, so an adapter count of 1 and position 0 both refer to it.
        CameraGallerySheetTest.DevicePhotos.photos = 1;
        CameraGallerySheetTest.DevicePhotos.register();
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(startApp());
        CameraController camera = page.cameraController;
        // The cast holds only because the grid style is set above; the strip test casts to
        // QuickCaptureRecentGallery for the same reason.
        QuickCaptureMultiSelectGallery gallery = (QuickCaptureMultiSelectGallery) camera.quickCaptureGallery;

        camera.captureView.findViewById(R.id.quick_capture_gallery_button).performClick();
        // Two seconds of looper time let the drawer's animation run out; progress 1 means fully
        // open and 0 fully closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1.0f, camera.galleryDrawer.progress, 0.01f);
        assertEquals(View.VISIBLE, camera.galleryDrawer.galleryView.getVisibility());
        waitFor(() -> gallery.gridAdapter.getItemCount() == 1);

        // Laying out makes the RecyclerView create the cell at position 0, which
        // findViewHolderForAdapterPosition needs.
        RecyclerView grid = SelectedMediaTrayTest.layOut(gallery.recyclerView);
        GalleryGridItemViewHolder cell = (GalleryGridItemViewHolder) grid.findViewHolderForAdapterPosition(0);
        waitFor(() -> cell.thumbnail.getDrawable() != null);

        // A long press turns on multi-select with the photo picked; the "Select Multiple" button turns it off again.
        cell.itemView.performLongClick();
        // Selection mode on with one item counted shows the long-pressed photo was picked with it.
        assertTrue(gallery.gridAdapter.selectionMode);
        assertEquals(1, gallery.selection.getCount());
        camera.captureView.findViewById(R.id.gallery_multi_select_button_container).performClick();
        assertEquals(0, gallery.selection.getCount());
        // Back closes the drawer.
        page.getActivity().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0.0f, camera.galleryDrawer.progress, 0.01f);
        assertEquals(View.INVISIBLE, camera.galleryDrawer.galleryView.getVisibility());
        // The drawer is pulled up again so the same cell can be tapped outside multi-select.
        camera.captureView.findViewById(R.id.quick_capture_gallery_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        cell.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(CaptureStage.POST_CAPTURE, camera.captureModeState.value);
        assertEquals(CameraGallerySheetTest.DevicePhotos.photoFile.getPath(), camera.mediaState.photo.path);
        // Opening the photo in review also closes the drawer.
        assertEquals(0.0f, camera.galleryDrawer.progress, 0.01f);
    }

    /** The recent strip: its button pulls up the drawer with the newest media, and a tapped one opens in review. */
    @Test
    public void theRecentStripsTappedPhotoOpensInReview() throws Exception {
        ExperimentValue.override(GallerySettings.STYLE.name, "strip");
        CameraGallerySheetTest.DevicePhotos.photos = 1;
        CameraGallerySheetTest.DevicePhotos.register();
        CameraController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController;
        QuickCaptureRecentGallery strip = (QuickCaptureRecentGallery) camera.quickCaptureGallery;

        camera.captureView.findViewById(R.id.quick_capture_gallery_button).performClick();
        // The strip's media load after the button tap, so the count is polled.
        waitFor(() -> strip.gridAdapter.getItemCount() == 1);
        RecyclerView list = SelectedMediaTrayTest.layOut(strip.recyclerView);
        GalleryItemViewHolder cell = (GalleryItemViewHolder) list.findViewHolderForAdapterPosition(0);
        waitFor(() -> cell.imageView.getDrawable() != null);
        cell.imageView.performClick();
        // The photo opens asynchronously, so the stage is polled rather than idled for a fixed
        // time.
        waitFor(() -> camera.captureModeState.value == CaptureStage.POST_CAPTURE);
        assertEquals(CameraGallerySheetTest.DevicePhotos.photoFile.getPath(), camera.mediaState.photo.path);
    }
}
