package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The editor's more options button opens the linked-network sharing choice for the story; a pick turns sharing on. */
@RunWith(RobolectricTestRunner.class)
public class StoryLinkedSharingTest extends BackendTestSupport {
    @Test
    public void theMoreOptionsButtonTurnsLinkedSharingOnForStories() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        DrawingEditorController editor = camera.captureSession.cameraModeController;
        View more = editor.shareSheet.moreOptionsButton;
        assertFalse(editor.shareStatus.isShareEnabled());

        long t = SystemClock.uptimeMillis();
        more.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = shownDialog("Always share stories to Facebook");
        ArrayList<View> options = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(options, "Always share stories to Facebook", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, options.size());
        ListView list = (ListView) options.get(0).getParent();
        list.performItemClick(options.get(0), list.getPositionForView(options.get(0)), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.shareStatus.isShareEnabled());
    }
}
