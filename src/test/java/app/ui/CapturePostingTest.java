package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** After a capture the camera reviews it: "Your story" posts and uploads it, save keeps it on the device, a video's sound button mutes it, the close friends shortcut offers setup. */
@RunWith(RobolectricTestRunner.class)
public class CapturePostingTest extends BackendTestSupport {
    /** From the feed's camera button the user picks the text format, types and sends: the capture is in review. */
    static CameraController reviewCapture() {
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(startApp());
        View root = TextCaptureReviewTest.pickTheTextFormat(page);
        ((EditText) root.findViewById(R.id.text_to_cam_edit_text)).setText("Hello story");
        root.findViewById(R.id.text_to_cam_send_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CaptureMode2.POST_CAPTURE, page.cameraController.captureModeState.value);
        return page.cameraController;
    }

    @Test
    public void yourStoryPostsTheCaptureAndUploadsIt() throws Exception {
        CameraController camera = reviewCapture();
        camera.captureView.findViewById(R.id.my_story_button).performClick();

        assertTrue(camera.lastPosted.isStory);
        assertTrue(camera.lastPosted.destinations.contains(ShareDestination.REEL_SHARE));
        assertEquals(CaptureMode2.PRE_CAPTURE, camera.captureModeState.value);
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST media/upload ") && s.contains("upload_id=" + camera.lastPosted.pendingId)));
    }

    @Test
    public void saveWritesTheCaptureToTheDeviceAndSaysSo() throws Exception {
        CameraController camera = reviewCapture();
        tapSave(camera);

        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        waitFor(() -> "Photo saved".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        java.io.File[] saved = new java.io.File(FileNamer.create(camera.config.activity, 0, "jpg", true)).getParentFile().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void saveCopiesARecordedVideoToTheDeviceAndSaysSo() throws Exception {
        CameraController camera = VideoScrubberTest.recordVideo();
        tapSave(camera);

        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(camera.videoPreview.mediaDraft.exportTask != null);
        waitFor(() -> "Video saved".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, camera.videoPreview.mediaDraft.exportTask);
        java.io.File[] saved = new java.io.File(FileNamer.create(camera.config.activity, 0, "mp4", true)).getParentFile().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
    }

    @Test
    public void theSoundButtonMutesARecordedVideoAndUnmutesIt() throws Exception {
        CameraController camera = VideoScrubberTest.recordVideo();
        View sound = camera.captureView.findViewById(R.id.video_mute_button);
        assertEquals(View.VISIBLE, sound.getVisibility());

        sound.performClick();
        assertTrue(camera.videoPreview.mediaDraft.muted);
        assertEquals(camera.config.activity.getString(R.string.video_audio_mute), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        sound.performClick();
        assertFalse(camera.videoPreview.mediaDraft.muted);
    }

    private static void tapSave(CameraController camera) {
        View save = camera.captureView.findViewById(R.id.top_save_button);
        if (save.getVisibility() != View.VISIBLE) {
            save = camera.captureView.findViewById(R.id.bottom_save_button);
        }
        save.performClick();
    }

    @Test
    public void closeFriendsShortcutOffersSetupWithNoCloseFriends() throws Exception {
        CameraController camera = reviewCapture();
        camera.captureView.findViewById(R.id.my_story_favorites_button).performLongClick();

        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(HashtagFollowButtonTest.withText(dialog, camera.config.activity.getString(R.string.setup_your_close_friends_title)));
        HashtagFollowButtonTest.withText(dialog, camera.config.activity.getString(R.string.not_now)).performClick();
        assertEquals(null, camera.lastPosted);
    }
}
