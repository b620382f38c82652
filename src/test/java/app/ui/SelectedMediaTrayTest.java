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

/** A long press in the camera's gallery sheet picks several photos, numbered; the tray shows them, a thumbnail's menu trashes one, and the tray's button opens the first in review. */
@RunWith(RobolectricTestRunner.class)
public class SelectedMediaTrayTest extends BackendTestSupport {
    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    @After
    public void onePhotoAgain() {
        CameraGallerySheetTest.DevicePhotos.photos = 1;
    }

    @Test
    public void picksGoToTheTrayWhoseMenuTrashesAndWhoseButtonReviews() throws Exception {
        CameraGallerySheetTest.DevicePhotos.photos = 2;
        CameraGallerySheetTest.DevicePhotos.register();
        CameraController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController;
        GalleryPickerController picker = (GalleryPickerController) camera.captureSession.sheetTarget;
        shadowOf(picker.activity.getApplication()).grantPermissions(STORAGE);
        camera.captureView.findViewById(R.id.gallery_preview_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> picker.galleryAdapter.getItemCount() == 2);
        RecyclerView grid = layOut(picker.galleryRecycler);

        // A long press on the first photo starts multi-select with it; a tap adds the second, numbered 2.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        layOut(grid).findViewHolderForAdapterPosition(1).itemView.performClick();
        GalleryGridItemViewHolder second = (GalleryGridItemViewHolder) grid.findViewHolderForAdapterPosition(1);
        assertEquals("2", second.numberBadge.label);

        // The tray shows both picks; a long press on the first opens its menu, whose trash removes it: the second is 1 now.
        View trayLayout = camera.captureView.findViewById(R.id.media_thumbnail_tray_container);
        assertEquals(View.VISIBLE, trayLayout.getVisibility());
        RecyclerView tray = layOut((RecyclerView) trayLayout.findViewById(R.id.media_thumbnail_tray));
        assertEquals(2, tray.getAdapter().getItemCount());
        tray.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ItemMenuPopup menu = camera.captureSession.previewHost.thumbnailTray.previewPopup;
        assertTrue(menu.isShowing());
        menu.trashView.performClick();
        assertEquals(1, picker.selection.getCount());
        assertEquals(8, picker.selection.getItemAt(0).media.id);
        assertEquals("1", ((GalleryGridItemViewHolder) layOut(grid).findViewHolderForAdapterPosition(1)).numberBadge.label);

        // The tray's button takes the pick on: it opens in review.
        trayLayout.findViewById(R.id.media_thumbnail_tray_button).performClick();
        waitFor(() -> camera.captureModeState.value == CaptureStage.POST_CAPTURE);
        assertEquals(CameraGallerySheetTest.DevicePhotos.photoFile.getPath(), camera.mediaState.photo.path);
    }

    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        return list;
    }
}
