/*
 * Each test starts the app, grants camera and audio permissions, opens a friend's story and
 * follows its visual-reply button. That button leads into a transparent modal hosting the reply
 * camera fragment, whose controller the shared helper returns. The first test taps the story
 * thumbnail placed over the camera, then shoots a photo. The second switches the format picker to
 * Type, enters text, sends it and waits for the capture stage to reach post-capture.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The story viewer's reply camera: the story sits over it as a thumbnail, and a typed reply goes to the story's owner. */
@RunWith(RobolectricTestRunner.class)
public class StoryReplyCameraTest extends BackendTestSupport {
    /** From the home feed a friend's story opens, and its reply composer's camera button opens the reply camera. */
    static CameraController openReplyCamera() throws Exception {
        MainActivity main = startApp();
        // Both permissions are granted on the application's shadow up front, before anything that
        // opens the camera runs.
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        ReelViewerFragment viewer = openFriendsStory(main);
        viewer.mVisualReplyComposerButtonContainer.performClick();
        // The click only records the started intent; Robolectric does not launch it. So the host
        // activity is built from that intent by hand, after its fragment-name extra is checked.
        Intent opened = shadowOf(viewer.getActivity()).getNextStartedActivity();
        assertEquals("direct_visual_reply_fragment", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        TransparentModalActivity host = Robolectric.buildActivity(TransparentModalActivity.class, opened).setup().get();
        // The reply camera fragment is taken as the host's first fragment.
        return ((DirectQuickReplyCameraFragment) host.getSupportFragmentManager().getFragments().get(0)).cameraController;
    }

    @Test
    public void theStoryIsAThumbnailThatATapSplitsTheScreenWithAndAPhotoKeeps() throws Exception {
        CameraController camera = openReplyCamera();
        ThumbnailController thumbnail = camera.thumbnailController;
        // The thumbnail carries the id of the story item being replied to.
        assertEquals("9101_101", thumbnail.mediaId);
        // Polls until the thumbnail reports itself initialized; only then is its placement
        // transform read, and it must exist.
        waitFor(() -> thumbnail.isInitialized);
        InteractiveDrawableContainer overCamera = (InteractiveDrawableContainer) camera.captureView.findViewById(R.id.camera_text_drawable_container);
        DrawableTransform placed = overCamera.getTransform(thumbnail.position);
        assertNotNull(placed);

        long t = SystemClock.uptimeMillis();
        // The tap lands on the thumbnail's centre, read from its transform, with the up 50 ms
        // after the down.
        overCamera.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, placed.centerX, placed.centerY, 0));
        overCamera.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, placed.centerX, placed.centerY, 0));
        // Idling one second of looper time lets delayed work after the tap run before the display
        // mode is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("splitscreen", thumbnail.displayMode);
        assertEquals(View.VISIBLE, thumbnail.fiftyFiftyView.getView().getVisibility());

        // A photo taken goes to review with the story in it.
        PostCaptureEditorTest.pressShutter(camera);
        // The post-capture container holding the thumbnail's drawable id shows the story came
        // along into review.
        assertTrue(((InteractiveDrawableContainer) camera.captureView.findViewById(R.id.post_capture_drawable_container)).contains(thumbnail.drawableId));
    }

    @Test
    public void aTypedReplyShowsItsRecipientAndGoesToReviewAsAReplyToThem() throws Exception {
        CameraController camera = openReplyCamera();
        ViewGroup picker = (ViewGroup) camera.captureView.findViewById(R.id.capture_format_picker_container);
        // Options are matched by label text. Every child labelled Type is clicked, and each child
        // is cast to TextView.
        for (int i = 0; i < picker.getChildCount(); i++) {
            if ("Type".equals(((TextView) picker.getChildAt(i)).getText().toString())) {
                picker.getChildAt(i).performClick();
            }
        }
        TextToCamOverlay text = camera.captureSession.textOverlay;
        assertTrue(text.isActive());
        // The send button is the recipient's avatar, not "Next".
        assertNotNull(text.overlayView.findViewById(R.id.reply_button_single_avatar));
        ((EditText) camera.captureView.findViewById(R.id.text_to_cam_edit_text)).setText("Nice one");
        camera.captureView.findViewById(R.id.text_to_cam_send_button_container).performClick();
        // Sending does not reach review at once, so the stage is polled before the review's title
        // is read.
        waitFor(() -> camera.captureModeState.value == CaptureStage.POST_CAPTURE);
        // The review's title names the story's owner as the reply's recipient.
        assertEquals("amy", camera.captureSession.cameraModeController.directReplyViews.titleLabel.getText().toString());
    }
}
