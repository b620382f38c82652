package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import info.greensoft.igplus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The story viewer's reply camera shows the story as a movable thumbnail; a tap on it splits the screen with it, and a photo taken keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ReplyThumbnailTest extends BackendTestSupport {
    @Test
    public void aStoryReplyShowsTheStoryAsAThumbnailThatATapSplitsTheScreenWith() throws Exception {
        MainActivity main = startApp();
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        ReelViewerFragment viewer = openFriendsStory(main);
        // The story's photo, as the viewer has it.
        File photo = new File(main.getCacheDir(), "story_9101.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        viewer.getCurrentItem().media.imageUrl = photo.getAbsolutePath();

        viewer.mVisualReplyComposerButtonContainer.performClick();
        Intent opened = shadowOf(viewer.getActivity()).getNextStartedActivity();
        assertEquals("direct_visual_reply_fragment", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        TransparentModalActivity host = Robolectric.buildActivity(TransparentModalActivity.class, opened).setup().get();
        CameraController camera = ((DirectQuickReplyCameraFragment) host.getSupportFragmentManager().getFragments().get(0)).cameraController;
        ThumbnailController thumbnail = camera.thumbnailController;
        assertEquals("9101_101", thumbnail.mediaId);
        waitFor(() -> thumbnail.isInitialized);
        InteractiveDrawableContainer overCamera = (InteractiveDrawableContainer) camera.captureView.findViewById(R.id.camera_text_drawable_container);
        DrawableTransform placed = overCamera.getTransform(thumbnail.position);
        assertNotNull(placed);

        long t = SystemClock.uptimeMillis();
        overCamera.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, placed.centerX, placed.centerY, 0));
        overCamera.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, placed.centerX, placed.centerY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("splitscreen", thumbnail.displayMode);
        assertEquals(View.VISIBLE, thumbnail.fiftyFiftyView.getView().getVisibility());

        // A photo taken goes to review with the story in it.
        new PhotoCaptureCallback(camera.viewController).onSuccess(new CapturedPhoto(Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888), CameraFacing.BACK, 0));
        waitFor(() -> camera.captureModeState.value == CaptureMode2.POST_CAPTURE);
        assertTrue(((InteractiveDrawableContainer) camera.captureView.findViewById(R.id.post_capture_drawable_container)).contains(thumbnail.drawableId));
    }
}
