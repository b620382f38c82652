package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

/** A comment's shown replies end in "Reply to <author>": it opens the second composer at "@author ", whose mention button and emoji palette add to the text, and its post joins the thread. */
@RunWith(RobolectricTestRunner.class)
public class CommentReplyComposerTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void replyToRowOpensTheSecondComposerWhichPosts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommentThreadFragment thread = CommentThreadTest.openFeedPostsThread(activity, "206_102");
        ListView list = thread.getListView();
        // The rows can show from the post's cached comments before the thread's own load ends: the replies go to the loaded ones.
        CommentThreadTest.waitFor(() -> thread.commentAdapter.rankingState.sortOrder != SortOrder.NOT_SET && CommentRepliesTest.repliesRow(list) != null);
        ((View) CommentRepliesTest.repliesRow(list).getParent()).performClick();
        CommentThreadTest.waitFor(() -> replyToRow(list) != null);
        assertEquals("Reply to bob", replyToRow(list).getText().toString());

        ((View) replyToRow(list).getParent()).performClick();
        Dialog composer = ShadowDialog.getLatestDialog();
        TextView input = composer.findViewById(R.id.layout_comment_thread_edittext);
        assertEquals("@bob ", input.getText().toString());
        // The mention button starts another @mention; the emoji palette's first emoji follows it.
        composer.findViewById(R.id.layout_comment_thread_mention_button).performClick();
        assertEquals("@bob @", input.getText().toString());
        composer.findViewById(R.id.layout_comment_thread_emoji_button).performClick();
        ListView palette = composer.findViewById(R.id.layout_emoji_picker_v2_listview);
        ((android.view.ViewGroup) palette.getAdapter().getView(0, null, palette)).getChildAt(0).performClick();
        assertEquals("@bob @\ud83d\ude0d", input.getText().toString());
        // With the emoji selected from its end back to its start, the emoji tapped takes its place.
        ((android.widget.EditText) input).setSelection(input.length(), input.length() - 2);
        ((android.view.ViewGroup) palette.getAdapter().getView(0, null, palette)).getChildAt(0).performClick();
        assertEquals("@bob @\ud83d\ude0d", input.getText().toString());

        // The thread scrolls to the comment posted: its list is laid out on a full screen, as the app shows it.
        WatchLiveTest.laidOut(list);
        composer.findViewById(R.id.layout_comment_thread_post_button_click_area).performClick();
        assertEquals("", input.getText().toString());
        CommentThreadTest.waitFor(() -> WatchLiveTest.laidOut(list) && this.backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST media/206_102/comment ")
                && sent.contains("comment_text=%40bob+%40%F0%9F%98%8D")));
        assertTrue(thread.media.commentStore.getComments().stream().anyMatch(comment -> "@bob @\ud83d\ude0d".equals(comment.text)));
        assertTrue(CommentThreadTest.rowWithText(list, activity.session.getUser().getUsername() + " @bob @\ud83d\ude0d") != null);
    }

    // The text of the "Reply to" row of the thread, as its adapter makes it.
    private static TextView replyToRow(ListView list) {
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            TextView label = list.getAdapter().getView(position, null, list).findViewById(R.id.inline_composer_button_textview);
            if (label != null) {
                return label;
            }
        }
        return null;
    }
}
