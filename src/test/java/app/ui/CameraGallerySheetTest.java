package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's gallery button pulls up the gallery sheet, which asks for storage access and shows its rationale. */
@RunWith(RobolectricTestRunner.class)
public class CameraGallerySheetTest extends BackendTestSupport {
    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    @Test
    public void theGalleryButtonOpensTheSheetAndAsksForStorage() {
        CameraController camera = CaptureSessionTest.openCameraPage(startApp()).cameraController;
        GalleryPickerController picker = (GalleryPickerController) camera.captureSession.sheetTarget;
        View gallery = camera.captureView.findViewById(R.id.gallery_container);

        camera.captureView.findViewById(R.id.gallery_preview_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1.0f, camera.captureSession.gallerySheet.offset, 0.01f);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertTrue(picker.isLoading);
        PermissionFragment request = (PermissionFragment) picker.activity.getFragmentManager().findFragmentByTag("PermissionCallback");
        TextView title = (TextView) gallery.findViewById(R.id.title);
        assertEquals("Allow Access to Photos", title.getText().toString());

        // The system grants storage access: the rationale goes and the gallery loads its folders.
        shadowOf(picker.activity.getApplication()).grantPermissions(STORAGE);
        request.onRequestPermissionsResult(0, new String[] {STORAGE}, new int[] {0});
        assertNull(gallery.findViewById(R.id.title));
        assertTrue(picker.hasPermission);
        assertEquals(View.VISIBLE, picker.folderSpinner.getVisibility());
    }
}
