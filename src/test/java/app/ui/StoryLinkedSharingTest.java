/*
 * Both tests reach the editor's more-options button from a captured photo and press it with a
 * hand-built down/up touch pair. They find the sharing option by its visible text in the shown
 * dialog and pick it through its parent list. The second test first logs a second account in and
 * shoots from that session's camera page.
 */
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

import com.dalnera.mainactivity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The editor's more options button opens the linked-network sharing choice for the story; a pick turns sharing on, for a business account (corner.shop, logged in from settings' Add account) too. */
@RunWith(RobolectricTestRunner.class)
public class StoryLinkedSharingTest extends SettingsTestSupport {
    /**
     * Runs after each test so a second logged-in account does not carry into later tests.
     */
    @After
    public void logOutTheBusiness() {
        LoginTest.logOutOthers();
    }

    @Test
    public void theMoreOptionsButtonTurnsLinkedSharingOnForStories() throws Exception {
        CameraController camera = PostCaptureEditorTest.capturePhoto();
        DrawingEditorController editor = camera.captureSession.cameraModeController;
        View more = editor.shareSheet.moreOptionsButton;
        // Sharing starts off, so the final assertion shows the pick turned it on rather than a
        // default.
        assertFalse(editor.shareStatus.isShareEnabled());

        long t = SystemClock.uptimeMillis();
        // The tap goes through dispatchTouchEvent, so touch listeners on the button see it. Both
        // events share down time t, with the up 50 ms later, at (5, 5) inside the button.
        more.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling the main looper runs the queued work that shows the dialog before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = shownDialog("Always share stories to Facebook");
        ArrayList<View> options = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(options, "Always share stories to Facebook", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view carries the option text, so the item click below cannot hit a different
        // row.
        assertEquals(1, options.size());
        // The text view's parent is taken to be the dialog's list. performItemClick at its adapter
        // position fires the list's item listener as a user's pick would.
        ListView list = (ListView) options.get(0).getParent();
        list.performItemClick(options.get(0), list.getPositionForView(options.get(0)), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.shareStatus.isShareEnabled());
    }

    @Test
    public void aBusinessAccountTurnsLinkedSharingOnForEveryStory() throws Exception {
        MainActivity shop = LoginTest.logInAs(this, "corner.shop", "open.all.day").get();
        CameraController camera = CaptureSessionTest.openCameraPage(shop).cameraController;
        PostCaptureEditorTest.pressShutter(camera);
        DrawingEditorController editor = camera.captureSession.cameraModeController;
        View more = editor.shareSheet.moreOptionsButton;
        long t = SystemClock.uptimeMillis();
        more.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> options = new ArrayList<>();
        shownDialog("Always share stories to Facebook").getWindow().getDecorView().findViewsWithText(options, "Always share stories to Facebook", View.FIND_VIEWS_WITH_TEXT);
        ListView list = (ListView) options.get(0).getParent();
        list.performItemClick(options.get(0), list.getPositionForView(options.get(0)), 0);
        // These checks follow the click with no looper idle, so they rely on the pick being
        // applied within performItemClick.
        assertTrue(editor.shareStatus.isShareEnabled());
        // The pick is also persisted in the session's preferences under this key, read with false
        // as the default when absent.
        assertTrue(UserPrefs.getInstance(editor.userSession).prefs.getBoolean("story_share_to_facebook", false));
    }
}
