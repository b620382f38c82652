package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.TransparentModalActivity;

import info.greensoft.igplus.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** After a capture the camera reviews it: "Your story" posts and uploads it, the close friends shortcut offers setup. */
@RunWith(RobolectricTestRunner.class)
public class CapturePostingTest extends BackendTestSupport {
    /** The feed's camera button opens the camera, which then holds a captured photo in review (the device camera isn't rebuilt). */
    static CameraController reviewCapture() throws Exception {
        MainActivity main = startApp();
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        main.findViewById(R.id.action_bar_left_button).performClick();
        TransparentModalActivity host = Robolectric.buildActivity(TransparentModalActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        CameraController camera = ((DirectCameraFragment) host.getSupportFragmentManager().getFragments().get(0)).captureController;
        File file = File.createTempFile("capture", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        camera.mediaState.photo = new CaptureDraft();
        camera.mediaState.photo.path = file.getPath();
        camera.mediaState.photo.id = "capture";
        camera.captureModeState.moveTo(CaptureMode2.POST_CAPTURE, new CaptureOutcome(false));
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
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
    public void closeFriendsShortcutOffersSetupWithNoCloseFriends() throws Exception {
        CameraController camera = reviewCapture();
        camera.captureView.findViewById(R.id.my_story_favorites_button).performLongClick();

        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(HashtagFollowButtonTest.withText(dialog, camera.config.activity.getString(R.string.setup_your_close_friends_title)));
        HashtagFollowButtonTest.withText(dialog, camera.config.activity.getString(R.string.not_now)).performClick();
        assertEquals(null, camera.lastPosted);
    }
}
