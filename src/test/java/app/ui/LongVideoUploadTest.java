/*
 * Robolectric tests walk the long-video upload flow inside one ModalActivity: gallery, preview,
 * title step and cover frame picker, each shown in turn in layout_container_main. openTitleStep
 * drives the first three steps and checks that the preview and title step share one upload session
 * id. The cover test first registers a duration and two frames for the video's path with
 * ShadowMediaMetadataRetriever, then opens the flow, so that the picker can read those frames by
 * path.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalnera.common.gallery.Medium;
import com.dalnera.igtv.uploadflow.IGTVUploadGalleryFragment;
import com.dalnera.igtv.uploadflow.IGTVUploadMetadataFragment;
import com.dalnera.igtv.uploadflow.IGTVUploadPreviewFragment;
import com.dalnera.igtv.uploadflow.IGTVVideoCoverPickerFragment;
import com.dalnera.igtv.viewer.ChannelGuideTest;
import com.dalnera.igtv.viewer.IGTVViewerFragment;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** A video picked in the long-video upload's gallery (the own channel's upload button) goes to its preview, next to its title step, and post uploads it; its cover may be a frame of the video. */
@RunWith(RobolectricTestRunner.class)
public class LongVideoUploadTest extends BackendTestSupport {
    /** From the home feed's long-video button, one's own channel's upload button; a tapped video, its preview's next: the title step. */
    static IGTVUploadMetadataFragment openTitleStep() throws Exception {
        // The flow starts from the long-video viewer opened from the home feed; its upload button
        // opens the modal.
        IGTVViewerFragment viewer = ChannelGuideTest.openViewerFromTheFeed();
        viewer.getView().findViewById(R.id.upload_button).performClick();
        ModalActivity modal = openedModal(viewer.getActivity());
        // The gallery is the modal's first fragment.
        IGTVUploadGalleryFragment gallery = (IGTVUploadGalleryFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // A tap on the video's thumbnail.
        gallery.onMediumSelected(new Medium(7, Medium.TYPE_VIDEO, "/sdcard/ride.mp4", 0, "Camera", 1080, 1920, 0, 0, Uri.parse("content://media/7")), 0.56f);
        // The selection's fragment transaction is queued on the main looper. Idling it lets the
        // preview replace the gallery before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // Steps are found through the container id, since the container holds only the current
        // step.
        IGTVUploadPreviewFragment preview = (IGTVUploadPreviewFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        assertEquals("/sdcard/ride.mp4", preview.medium.path);

        preview.getView().findViewById(R.id.igtv_preview_next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IGTVUploadMetadataFragment metadata = (IGTVUploadMetadataFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        // Matching session ids show that the title step continues the preview's upload rather than
        // starting a new one.
        assertEquals(preview.uploadSession.sessionId, metadata.uploadSession.sessionId);
        return metadata;
    }

    @Test
    public void pickedVideoGoesThroughPreviewAndTitleToItsUpload() throws Exception {
        IGTVUploadMetadataFragment metadata = openTitleStep();
        ModalActivity modal = (ModalActivity) metadata.getActivity();
        ((TextView) metadata.getView().findViewById(R.id.igtv_title)).setText("Morning ride");
        metadata.getView().findViewById(R.id.igtv_post_button).performClick();

        // The upload request is sent asynchronously, so waitFor polls the sent log. The caption is
        // form-encoded, so "Morning ride" appears as "Morning+ride".
        waitFor(() -> backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST media/upload ") && sent.contains("caption=Morning+ride")));
        // Posting closes the whole modal flow.
        assertTrue(modal.isFinishing());
    }

    /** The cover button's "From video" opens the cover frame picker: the frame scrubbed to, done, is the upload's cover. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFramePickedFromTheVideoIsTheCover() throws Exception {
        // Two 9×16 bitmaps of solid blue and solid red, so that a single pixel tells which frame
        // is being shown.
        Bitmap start = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
        start.eraseColor(Color.BLUE);
        Bitmap later = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
        later.eraseColor(Color.RED);
        // The 5000 ms duration gives the scrubber its range. Frame times are in microseconds, as
        // MediaMetadataRetriever uses, so 3000000 is the three-second frame.
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/ride.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addFrame("/sdcard/ride.mp4", 0, start);
        ShadowMediaMetadataRetriever.addFrame("/sdcard/ride.mp4", 3000000, later);
        // The metadata and frames are registered before the flow opens, because the picker reads
        // them for this path.
        IGTVUploadMetadataFragment metadata = openTitleStep();
        ModalActivity modal = (ModalActivity) metadata.getActivity();

        metadata.getView().findViewById(R.id.igtv_edit_cover_button).performClick();
        // Item 1 of the cover dialog's list is the "From video" choice, which swaps the frame
        // picker into the container.
        HashtagPageTest.dialogList().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        IGTVVideoCoverPickerFragment picker = (IGTVVideoCoverPickerFragment) modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main);
        ((SeekBar) picker.getView().findViewById(R.id.igtv_cover_scrubber)).setProgress(3000);
        // The scrubber's progress is read as 3000 ms, which shows the red frame at 3000000 µs.
        // Pixel (4, 8) is the centre of the 9×16 frame.
        assertEquals(Color.RED, ((BitmapDrawable) picker.frameView.getDrawable()).getBitmap().getPixel(4, 8));
        picker.getView().findViewById(R.id.igtv_cover_done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Done pops back to the same title step instance rather than creating a new one.
        assertSame(metadata, modal.getSupportFragmentManager().findFragmentById(R.id.layout_container_main));
        // The cover is the red frame at three seconds, read back from its JPEG.
        int cover = ((BitmapDrawable) metadata.coverView.getDrawable()).getBitmap().getPixel(4, 8);
        // JPEG compression is lossy, so the test checks for a near-pure red with loose bounds
        // instead of exact equality with Color.RED.
        assertTrue(Color.red(cover) > 240 && Color.blue(cover) < 16);
    }
}
