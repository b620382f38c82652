package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dalnera.common.gallery.Medium;
import com.dalnera.igtv.uploadflow.IGTVUploadGalleryFragment;
import com.dalnera.igtv.uploadflow.IGTVUploadMetadataFragment;
import com.dalnera.igtv.uploadflow.IGTVUploadPreviewFragment;
import com.dalnera.igtv.viewer.ChannelGuideTest;
import com.dalnera.igtv.viewer.IGTVViewerFragment;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A video picked in the long-video upload's gallery (the own channel's upload button) goes to its preview, next to its title step, and post uploads it. */
@RunWith(RobolectricTestRunner.class)
public class LongVideoUploadTest extends BackendTestSupport {
    @After
    public void clearFlag() {
        ExperimentValue.override(ExperimentFlags.igtvSettingFlag.name, false);
    }

    @Test
    public void pickedVideoGoesThroughPreviewAndTitleToItsUpload() throws Exception {
        // The upload button of one's own channel in the long-video viewer, which the home feed's button opens.
        IGTVViewerFragment viewer = ChannelGuideTest.openViewerFromTheFeed();
        viewer.getView().findViewById(R.id.upload_button).performClick();
        ModalActivity modal = openedModal(viewer.getActivity());
        IGTVUploadGalleryFragment gallery = (IGTVUploadGalleryFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // A tap on the video's thumbnail.
        gallery.onMediumSelected(new Medium(7, Medium.TYPE_VIDEO, "/sdcard/ride.mp4", 0, "Camera", 1080, 1920, 0, 0, Uri.parse("content://media/7")), 0.56f);
        shadowOf(Looper.getMainLooper()).idle();
        IGTVUploadPreviewFragment preview = (IGTVUploadPreviewFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals("/sdcard/ride.mp4", preview.medium.path);

        preview.getView().findViewById(R.id.igtv_preview_next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IGTVUploadMetadataFragment metadata = (IGTVUploadMetadataFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals(preview.uploadSession.sessionId, metadata.uploadSession.sessionId);
        ((TextView) metadata.getView().findViewById(R.id.igtv_title)).setText("Morning ride");
        metadata.getView().findViewById(R.id.igtv_post_button).performClick();

        waitFor(() -> backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST media/upload ") && sent.contains("caption=Morning+ride")));
        assertTrue(modal.isFinishing());
    }
}
