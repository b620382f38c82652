package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalnera.igtv.uploadflow.IGTVUploadGalleryFragment;
import com.dalnera.igtv.uploadflow.IGTVUploadPreviewFragment;
import com.dalnera.igtv.viewer.ChannelGuideTest;
import com.dalnera.igtv.viewer.IGTVViewerFragment;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The long-video upload gallery, from the long-video viewer's upload button, heads its grid with the upload limits and shows each video's length; without storage access its prompt asks again, and access granted, the prompt goes and a tapped video goes on to its preview. */
@RunWith(RobolectricTestRunner.class)
public class UploadGalleryTest extends BackendTestSupport {
    @After
    public void clearFlags() {
        CameraGallerySheetTest.DevicePhotos.mediaType = 1;
    }

    @Test
    public void theStoragePromptAsksAgainAndGoesOnceGrantedAndATappedVideoIsPreviewed() throws Exception {
        CameraGallerySheetTest.DevicePhotos.mediaType = 3;
        CameraGallerySheetTest.DevicePhotos.register();
        String video = CameraGallerySheetTest.DevicePhotos.photoFile.getPath();
        // The video's thumbnail: its frame and size.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "20");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "10");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addFrame(video, 2500000, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        // From the home feed's long-video button, one's own channel's upload button.
        IGTVViewerFragment viewer = ChannelGuideTest.openViewerFromTheFeed();
        viewer.getView().findViewById(R.id.upload_button).performClick();
        ModalActivity modal = openedModal(viewer.getActivity());
        IGTVUploadGalleryFragment gallery = (IGTVUploadGalleryFragment) modal.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = modal.findViewById(R.id.upload_gallery_grid);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("Videos must be between 15 seconds and 15 minutes long, and vertical or horizontal.", ((TextView) grid.getChildAt(0)).getText().toString());

        // The system prompt is denied, while it may still ask again.
        shadowOf(modal.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE", true);
        answer(modal, -1);
        TextView link = gallery.getView().findViewById(R.id.link);
        assertEquals(modal.getString(R.string.storage_permission_rationale_link), link.getText().toString());

        link.performClick();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        answer(modal, 0);
        assertNull(gallery.permissionPrompt);
        assertNull(gallery.getView().findViewById(R.id.link));

        // The device's video follows the header; a tap on its loaded thumbnail goes on to its preview.
        waitFor(() -> gallery.adapter.getItemCount() == 2);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        IgtvGalleryItemViewHolder cell = (IgtvGalleryItemViewHolder) grid.findViewHolderForAdapterPosition(1);
        waitFor(() -> cell.thumbnailView.hasOnClickListeners());
        // The device's video is 95 seconds long.
        assertEquals("1:35", cell.durationLabel.getText().toString());
        cell.thumbnailView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IGTVUploadPreviewFragment preview = (IGTVUploadPreviewFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals(video, preview.medium.path);
    }

    /** The user's answer to the pending system prompt. */
    private static void answer(ModalActivity modal, int result) {
        shadowOf(Looper.getMainLooper()).idle();
        PermissionFragment prompt = (PermissionFragment) modal.getFragmentManager().findFragmentByTag("PermissionCallback");
        prompt.onRequestPermissionsResult(0, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }
}
