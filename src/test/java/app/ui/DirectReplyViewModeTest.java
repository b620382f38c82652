/*
 * Drives the reply button on an inbox row into the reply camera, takes a photo there and checks
 * the direct-reply views and the view-mode picker that the capture editor shows. The test clears
 * the tip's shared preference, grants camera and audio, taps ava.lind's reply button and builds
 * the started modal activity itself, because Robolectric records the start without running it.
 * From the hosted fragment it reaches the camera controller, presses the shutter, then reads the
 * editor's reply panel. The main looper is idled after the tip closes and again after the swipe,
 * so that each change settles before it is checked.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.common.ui.widget.reboundhorizontalscrollview.ReboundHorizontalScrollView;
import com.dalnera.modal.ModalActivity;
import com.dalnera.modal.TransparentModalActivity;

import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An inbox thread's camera button opens the reply camera: a photo taken there shows the recipient and picks its view mode. */
@RunWith(RobolectricTestRunner.class)
public class DirectReplyViewModeTest extends BackendTestSupport {
    @Test
    public void aReplyPhotoShowsItsRecipientAndASwipeMakesItViewOnce() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        // The user's first reply: an earlier test's reply camera showed the tip on this user's prefs.
        ProfileSettings.forUser(inbox.userSession).prefs.edit().remove("has_seen_replayability_view_mode_nux").commit();
        // Granted before the tap, so the reply camera starts with both permissions already held.
        shadowOf(inbox.getActivity().getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        DirectInboxTest.rowNamed(inbox, "ava.lind").findViewById(R.id.row_inbox_reply_button).performClick();
        // getNextStartedActivity consumes the recorded intent, so this is the only read of it.
        Intent opened = shadowOf(inbox.getActivity()).getNextStartedActivity();
        assertEquals("direct_quick_reply_camera_fragment", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        // setup() carries the activity through create, start and resume, so its fragment is
        // attached before the next line reads it.
        TransparentModalActivity host = Robolectric.buildActivity(TransparentModalActivity.class, opened).setup().get();
        final CameraController camera = ((DirectQuickReplyCameraFragment) host.getSupportFragmentManager().getFragments().get(0)).cameraController;

        PostCaptureEditorTest.pressShutter(camera);
        DrawingEditorController editor = camera.captureSession.cameraModeController;
        DirectReplyViews views = editor.directReplyViews;
        assertEquals("ava.lind", views.titleLabel.getText().toString());
        assertEquals(View.VISIBLE, views.avatarStub.getView().getVisibility());
        // Before any swipe the panel starts on ALLOW_REPLAY.
        assertEquals(ReplayViewMode.ALLOW_REPLAY, editor.replyPanel.selectedMode);
        // The first reply explains the view modes; its button closes the tip and brings the picker back.
        assertTrue(NuxOverlayController.isShowing(editor.replyPanel.nuxOverlay));
        editor.replyPanel.nuxOverlay.overlayView.findViewById(R.id.cancel_nux_button).performClick();
        // One second of looper time lets the tip's closing steps run before it is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(NuxOverlayController.isShowing(editor.replyPanel.nuxOverlay));
        assertEquals(View.VISIBLE, views.pickerContainer.getVisibility());

        // A swipe to the right brings the first mode, "view once", under the centre.
        ReboundHorizontalScrollView picker = views.scrollView;
        // All three events share down time t and run 0, 100 and 200 ms later: press at the
        // picker's centre, move 150 px right, lift there.
        long t = SystemClock.uptimeMillis();
        int y = picker.getHeight() / 2;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, picker.getWidth() / 2f + 150, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, picker.getWidth() / 2f + 150, y, 0));
        // The scroll view settles onto a mode only after the gesture, so the looper is idled
        // before the mode is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ReplayViewMode.ONE_VIEW, editor.replyPanel.selectedMode);
        // The capture's media state takes its replay mode from the panel, here the string "once".
        assertEquals("once", camera.mediaState.getMediaState().replayMode);
    }
}
