/*
 * Runs "Repost" from a home feed post's add-on menu against the backend started by the rule, and
 * checks its two outcomes. A single photo is written into the add-on's photo directory and handed
 * to the media scanner. A carousel, once all its items are confirmed, opens the camera with those
 * items picked. setUp grants storage write permission to the application returned by
 * AddonTestSupport.setUp. tearDown restores the gallery style override and the device photo count,
 * both static, which the carousel test changes.
 */
package app.ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Looper;

import app.stub.BackendStandIn;
import app.ui.BackendTestSupport;
import app.ui.CameraGallerySheetTest;
import app.ui.CommentThreadTest;
import app.ui.ExperimentValue;
import app.ui.GallerySettings;
import app.ui.QuickCaptureFragment;
import app.ui.QuickCaptureMultiSelectGallery;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.reels.fragment.DirectTestSupport;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** "Repost" in the add-on's menu under a home feed post saves the post's photo, in its largest size, to the gallery for the camera to pick; a carousel's items, all reposted, come picked in the camera's folder grid. */
@RunWith(RobolectricTestRunner.class)
public class RepostTest {
    /**
     * Starts the backend for each test and stops it afterwards.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Before
    public void setUp() throws Exception {
        shadowOf(AddonTestSupport.setUp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        ExperimentValue.override(GallerySettings.STYLE.name, null);
        CameraGallerySheetTest.DevicePhotos.photos = 1;
    }

    @Test
    public void repostSavesThePhotoForTheCamerasGallery() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentThreadTest.feedPostsView(main, "201_101", R.id.ir_row_feed_button_extra).performClick();
        DirectTestSupport.pick("Repost");
        // Saving finishes off the main thread. Robolectric's shadow scanner records each path
        // passed to scanFile, so a non-empty set means the file was written and scanned.
        AddonTestSupport.waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());

        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(StoragePaths.getPhotoDirectory(), saved.getParent());
        // Compares bytes with the media file that the backend serves for post 201_101, so the
        // saved file must be that exact image.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/media/201_101.jpg")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    @Config(shadows = RepostTest.DeviceScanner.class)
    public void repostingAllOfACarouselOpensTheCameraWithItsItemsPicked() throws Exception {
        // Grid gallery style and zero device photos make the gallery hold only the photos that the
        // repost adds through DeviceScanner.
        ExperimentValue.override(GallerySettings.STYLE.name, "grid");
        CameraGallerySheetTest.DevicePhotos.photos = 0;
        CameraGallerySheetTest.DevicePhotos.register();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentThreadTest.feedPostsView(main, "204_102", R.id.ir_row_feed_button_extra).performClick();
        DirectTestSupport.pick("Repost");
        // The repost asks for confirmation first, and its positive button reposts all of the
        // carousel's items.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AddonTestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        QuickCaptureFragment camera = (QuickCaptureFragment) BackendTestSupport.openedModal(main).getSupportFragmentManager().getFragments().get(0);
        QuickCaptureMultiSelectGallery gallery = (QuickCaptureMultiSelectGallery) camera.cameraController.quickCaptureGallery;
        // Three seconds of main looper time let the camera's gallery load the scanned photos and
        // apply the selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(gallery.gridAdapter.selectionMode);
        // Three picks, one for each item of carousel 204_102, each counted by DeviceScanner as it
        // was scanned.
        assertEquals(3, gallery.selection.getCount());
    }

    /** The device's media scanner: a scanned file joins the device's photos, and the scan completes. */
    @Implements(MediaScannerConnection.class)
    public static final class DeviceScanner {
        /**
         * Replaces the scanner for the carousel test. Each call adds one device photo and reports
         * completion at once, on the calling thread, for the first path only, with a null Uri.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener done) {
            CameraGallerySheetTest.DevicePhotos.photos++;
            done.onScanCompleted(paths[0], null);
        }
    }
}
