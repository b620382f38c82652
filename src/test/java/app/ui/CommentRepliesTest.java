/*
 * Opens media m7's comment thread as "friend" and waits for alice's comment to load. Her replies
 * row first reads "View replies (2)" with neither reply shown; a tap loads both under her comment
 * and relabels the row "Hide replies"; a second tap folds them away at once and restores the
 * count. repliesRow is also used by the reply composer's test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A comment with replies shows "View replies (n)" under it; a tap loads them under it, and "Hide replies" folds them away. */
@RunWith(RobolectricTestRunner.class)
public class CommentRepliesTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /**
     * Builds each row afresh from the adapter, with no view to reuse, so it needs no layout and
     * reaches rows off the screen; returns the first replies label found, or null if no row has
     * one.
     */
    static TextView repliesRow(ListView list) {
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            View row = list.getAdapter().getView(position, null, list);
            if (row.findViewById(R.id.row_view_replies_text) != null) {
                return row.findViewById(R.id.row_view_replies_text);
            }
        }
        return null;
    }

    @Test
    public void repliesShowUnderTheirCommentAndHide() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentThreadFragment thread = CommentThreadTest.openThread(activity, "m7", new User("21", "friend"));
        final ListView list = thread.getListView();
        // The thread loads asynchronously; the rows are read only once alice's comment is among
        // them.
        CommentThreadTest.waitFor(() -> CommentThreadTest.rowWithText(list, "alice Which trail is this?") != null);
        assertEquals("View replies (2)", repliesRow(list).getText().toString());
        // Replies load only when asked for.
        assertNull(CommentThreadTest.rowWithText(list, "friend @alice the ridge one"));

        ((View) repliesRow(list).getParent()).performClick();
        // The replies are fetched asynchronously, so both are awaited before the label is checked.
        CommentThreadTest.waitFor(() -> CommentThreadTest.rowWithText(list, "friend @alice the ridge one") != null);
        assertNotNull(CommentThreadTest.rowWithText(list, "alice @friend thanks!"));
        assertEquals("Hide replies", repliesRow(list).getText().toString());

        ((View) repliesRow(list).getParent()).performClick();
        // No wait: hiding folds the replies away at once.
        assertNull(CommentThreadTest.rowWithText(list, "friend @alice the ridge one"));
        assertEquals("View replies (2)", repliesRow(list).getText().toString());
    }
}
