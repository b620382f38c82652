/*
 * Binds the add-on's copy button to a plain TextView comment in a bare activity and checks both
 * outcomes of a click. While the trial runs, the comment text lands on the clipboard. Once the
 * trial has ended, a "Trial ended" dialog appears and the clipboard stays empty. setUp builds
 * fresh views before each test.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CommentCopyTest {
    private Activity activity;
    private TextView comment;
    private TextView button;

    @Before
    public void setUp() throws Exception {
        AddonTestSupport.setUp();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        comment = new TextView(activity);
        comment.setText("nice photo");
        button = new TextView(activity);
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void copyButtonCopiesTheComment() {
        CommentCopyButton.bindCopyButton(comment, button);
        // Binding alone must label the given view "Copy".
        assertEquals("Copy", button.getText().toString());
        button.performClick();
        assertEquals("nice photo", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void expiredTrialPromptsInsteadOfCopying() {
        // The installation time is set three hours back, and the test expects that to count as
        // expired, so for it to pass the trial must be shorter than three hours.
        TrialManager.setInstallationTime(System.currentTimeMillis() - 3 * 3600 * 1000L);
        CommentCopyButton.bindCopyButton(comment, button);
        button.performClick();
        // A null primary clip shows that nothing at all was copied.
        assertNull(clipboard().getPrimaryClip());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Trial ended", shadowOf(prompt).getTitle().toString());
    }
}
