/*
 * Posts a comment on feed post 202_102 to a backend that blocks it, then checks what the user sees
 * and what the backend receives. The thread is opened through CommentThreadTest's helper, and the
 * checks poll the backend's log of request lines.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A comment the backend refuses as a blocked action shows the server's feedback dialog; its appeal reports the problem to the server's endpoint. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRequiredTest extends BackendTestSupport {
    @Test
    public void aBlockedCommentShowsTheFeedbackDialogWhoseAppealReportsTheProblem() throws Exception {
        MainActivity main = startApp();
        CommentThreadFragment thread = CommentThreadTest.openFeedPostsThread(main, "202_102");
        View root = thread.getView();
        ((TextView) root.findViewById(R.id.layout_comment_thread_edittext)).setText("Nice");
        root.findViewById(R.id.layout_comment_thread_post_button).performClick();
        // The dialog is found by its "Action Blocked" title; tapping its primary button row is the
        // appeal, which shows the thanks toast straight away.
        shownDialog("Action Blocked").findViewById(R.id.primary_button_row).performClick();
        assertEquals("Thanks for letting us know.", ShadowToast.getTextOfLatestToast());
        // The report request goes out asynchronously, so the test polls for it, while the
        // comment's POST had to be answered before the dialog could appear.
        waitFor(() -> backend.standIn.requests.contains("POST /api/v1/repute/report_problem/comment/"));
        assertTrue(backend.standIn.requests.contains("POST /api/v1/media/202_102/comment/"));
    }
}
