package app.ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import app.stub.BackendStandIn;
import app.ui.CommentThreadTest;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.reels.fragment.DirectTestSupport;
import info.greensoft.igplus.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** "Repost" in the add-on's menu under a home feed post saves the post's photo, in its largest size, to the gallery for the camera to pick. */
@RunWith(RobolectricTestRunner.class)
public class RepostTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Before
    public void setUp() throws Exception {
        shadowOf(AddonTestSupport.setUp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void repostSavesThePhotoForTheCamerasGallery() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentThreadTest.feedPostsView(main, "201_101", R.id.ir_row_feed_button_extra).performClick();
        DirectTestSupport.pick("Repost");
        AddonTestSupport.waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());

        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals(StoragePaths.getPhotoDirectory(), saved.getParent());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/media/201_101.jpg")), Files.readAllBytes(saved.toPath()));
    }
}
