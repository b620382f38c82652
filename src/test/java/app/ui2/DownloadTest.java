/*
 * Before each test, grants the storage write permission and runs the app's start-up. Each test
 * then checks the requests queued with DownloadManager through Robolectric's shadow. It covers the
 * image preview dialog, that dialog after recreation, a row of the media downloader list, and the
 * feed post menu. lastRequest requires exactly one queued request and returns it, so tests that
 * use it expect a single download.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.module.mediadownloader.adapter.PhotoAdapter;
import app.module.mediadownloader.model.Photo;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** Downloads and the image preview: each request names the media's URL and where it is saved. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AddonTestSupport.setUp();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStartup.init();
    }

    private ShadowDownloadManager.ShadowRequest lastRequest() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // A missing or duplicate download fails here rather than at the URL check.
        assertEquals(1, manager.getRequestCount());
        return shadowOf(manager.getRequest(0));
    }

    @Test
    public void imagePreviewShowsTheImageAndSavesIt() {
        Intent intent = new Intent().putExtra("IMAGE_URL", "http://127.0.0.1:9/profile.jpg");
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        // The preview shows its image in an AlertDialog, and getLatestDialog returns the one just
        // shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getView() instanceof ImageView);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click before the queued request is read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDownloadManager.ShadowRequest request = lastRequest();
        assertEquals("http://127.0.0.1:9/profile.jpg", request.getUri().toString());
        // The pattern accepts one or more slashes before instaroyal and a numeric file name, for
        // example "/sdcard/Pictures//instaroyal/42.jpg".
        assertTrue(request.getDestination().getPath().matches(".*/Pictures/+instaroyal/\\d+\\.jpg"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imagePreviewTurnedWithTheScreenShowsItsOwnDialog() {
        Intent intent = new Intent().putExtra("IMAGE_URL", "http://127.0.0.1:9/profile.jpg");
        ActivityController<ImagePreviewActivity> preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup();
        // recreate tears the activity down and rebuilds it, as a screen rotation would.
        preview.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one fragment after recreation: the dialog comes back as a single DialogFragment,
        // not as a second copy.
        assertEquals(1, preview.get().getFragmentManager().getFragments().size());
        AlertDialog dialog = (AlertDialog) ((DialogFragment) preview.get().getFragmentManager().getFragments().get(0)).getDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the negative button, the recreated activity finishes.
        assertTrue(preview.get().isFinishing());
    }

    @Test
    public void photoRowSavesTheFullSizeImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Photo photo = new Photo();
        photo.fullUrl = "http://127.0.0.1:9/full.jpg";
        // The full and thumbnail URLs differ so the check below can tell which one the save button
        // used.
        photo.thumbUrl = "http://127.0.0.1:9/thumb.jpg";
        PhotoAdapter adapter = new PhotoAdapter(activity, new ArrayList<>(Collections.singletonList(photo)));
        adapter.getView(0, null, new LinearLayout(activity))
                .findViewById(R.id.module_mediadownloader_fragment_photos_row_item_save).performClick();

        ShadowDownloadManager.ShadowRequest request = lastRequest();
        assertEquals("http://127.0.0.1:9/full.jpg", request.getUri().toString());
        // Only a numeric jpg file name is required here; no folder is pinned down.
        assertTrue(request.getDestination().getPath().matches(".*/\\d+\\.jpg"));
    }

    /** The add-on's menu under a home feed post: "Download and save" saves a photo, or the carousel page picked, in its largest size, and a video to Movies. */
    @Test
    public void postPhotoCarouselPageAndVideoAreSaved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentThreadTest.feedPostsView(main, "201_101", R.id.ir_row_feed_button_extra).performClick();
        // pick chooses the menu entry by its text; the first post is a photo.
        DirectTestSupport.pick("Download and save");
        CommentThreadTest.feedPostsView(main, "204_102", R.id.ir_row_feed_button_extra).performClick();
        DirectTestSupport.pick("Download and save");
        // The second post is a carousel, so a second menu asks which page to save, and page 2 is
        // picked.
        DirectTestSupport.pick("Download item 2");
        CommentThreadTest.feedPostsView(main, "203_101", R.id.ir_row_feed_button_extra).performClick();
        DirectTestSupport.pick("Download and save");

        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Three requests in click order: the photo, the carousel page, then the video.
        assertEquals(3, manager.getRequestCount());
        assertEquals(backend.standIn.baseUrl() + "media/201_101.jpg", shadowOf(manager.getRequest(0)).getUri().toString());
        assertTrue(shadowOf(manager.getRequest(0)).getDestination().getPath().matches(".*/Pictures/+instaroyal/\\d+\\.jpg"));
        assertEquals(backend.standIn.baseUrl() + "media/2042_102.jpg", shadowOf(manager.getRequest(1)).getUri().toString());
        ShadowDownloadManager.ShadowRequest video = shadowOf(manager.getRequest(2));
        assertEquals("http://127.0.0.1:9/v203.mp4", video.getUri().toString());
        assertEquals("video/mp4", video.getMimeType().toString());
        // The video request carries an mp4 MIME type and is saved under Movies, not Pictures.
        assertTrue(video.getDestination().getPath().matches(".*/Movies/+instaroyal/\\d+\\.mp4"));
        // Only the latest toast is checked.
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
    }
}
