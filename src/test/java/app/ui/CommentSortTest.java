package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A comment thread's sort toggle, under the caption, loads the comments again newest first. */
@RunWith(RobolectricTestRunner.class)
public class CommentSortTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /** The thread's list laid out on a full screen, and its sort toggle among the rows on it. */
    private static Spinner layOutToggle(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            Spinner toggle = list.getChildAt(i).findViewById(R.id.row_comment_ranking_toggle);
            if (toggle != null) {
                return toggle;
            }
        }
        return null;
    }

    /** The text of the first comment row under the toggle. */
    private static String firstComment(ListView list) {
        return ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.row_comment_textview)).getText().toString();
    }

    @Test
    public void newestFirstReloadsInThatOrder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentThreadFragment thread = CommentThreadTest.openFeedPostsThread(activity, "201_101");
        final ListView list = thread.getListView();
        CommentThreadTest.waitFor(() -> CommentThreadTest.rowWithText(list, "bob Where is this?") != null);
        assertEquals("alice Lovely view", firstComment(list));

        // The rows can show from the post's cached comments before its own load ends; the toggle waits for that load.
        CommentThreadTest.waitFor(() -> layOutToggle(list) != null && layOutToggle(list).isEnabled());
        Spinner toggle = layOutToggle(list);
        assertEquals(0, toggle.getSelectedItemPosition());
        toggle.setSelection(1);
        final Media media = thread.media;
        CommentThreadTest.waitFor(() -> {
            layOutToggle(list);
            return media.commentStore.getComments().size() == 2 && "c2".equals(media.commentStore.getComments().get(0).id);
        });
        CommentThreadTest.waitFor(() -> "bob Where is this?".equals(firstComment(list)));
        assertEquals(1, layOutToggle(list).getSelectedItemPosition());

        // Closed and opened again, the thread comes top first once more, though the post's comments stay in memory.
        activity.onBackPressed();
        ListView reopened = CommentThreadTest.openFeedPostsThread(activity, "201_101").getListView();
        CommentThreadTest.waitFor(() -> layOutToggle(reopened) != null && layOutToggle(reopened).isEnabled());
        assertEquals("alice Lovely view", firstComment(reopened));
    }
}
