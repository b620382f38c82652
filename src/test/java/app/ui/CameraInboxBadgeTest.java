package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera page's direct inbox badge shows how many threads have unseen messages; a tap opens the direct inbox. */
@RunWith(RobolectricTestRunner.class)
public class CameraInboxBadgeTest extends BackendTestSupport {
    @Test
    public void theBadgeCountsUnseenThreadsAndOpensTheInbox() throws Exception {
        QuickCaptureFragment page = CaptureSessionTest.openCameraPage(startApp());
        final TextView count = (TextView) page.getView().findViewById(R.id.unseen_threads_count);
        waitFor(() -> count.getText().length() > 0);
        assertEquals("2", count.getText().toString());

        View badge = (View) count.getParent();
        // Before any capture, a finger on Type and then on Normal brings the badge back with the camera's controls.
        BoomerangCaptureTest.pickFormat(page.cameraController, "Type");
        BoomerangCaptureTest.pickFormat(page.cameraController, "Normal");
        assertTrue(CaptureSessionTest.seen(badge));
        long t = SystemClock.uptimeMillis();
        badge.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals("direct_inbox", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }
}
