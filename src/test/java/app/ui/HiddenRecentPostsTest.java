package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A hashtag whose recent posts the backend hides shows, above its grid of top posts, the note that says so; its Learn more opens the help page. */
@RunWith(RobolectricTestRunner.class)
public class HiddenRecentPostsTest extends BackendTestSupport {
    @Test
    public void hashtagPageSaysItsRecentPostsAreHidden() throws Exception {
        // The #sunset of a post's caption opens the hashtag's page.
        MainActivity activity = startApp();
        ListView comments = CommentThreadTest.openThread(activity, "401_102", new User("102", "ben")).getListView();
        waitFor(() -> CommentThreadTest.rowWithText(comments, "ben Last light #sunset") != null);
        TextView caption = CommentThreadTest.rowWithText(comments, "ben Last light #sunset").findViewById(R.id.row_comment_textview);
        Spanned text = (Spanned) caption.getText();
        text.getSpans(text.toString().indexOf('#'), text.length(), ClickableSpan.class)[0].onClick(caption);
        ModalActivity modal = openedModal(activity);
        FeedHost2 page = (FeedHost2) modal.getSupportFragmentManager().getFragments().get(0);
        // The page's header and its posts both come in: no request stays on its way past the test.
        waitFor(() -> page.feedController.loaded && page.adapter.hasError && page.headerProvider.get() != null);

        ListView list = page.getListView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View note = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            note = list.getChildAt(i).findViewById(R.id.most_recent_posts_hidden_text) != null ? list.getChildAt(i) : note;
        }
        String message = ((TextView) note.findViewById(R.id.most_recent_posts_hidden_text)).getText().toString();
        assertTrue(message, message.startsWith("Recent posts from #sunset are hidden"));
        // The top posts follow the note as a grid row of the two posts.
        assertEquals(R.id.media_set_row_content_identifier, list.getChildAt(list.indexOfChild(note) + 1).getId());

        // A tapped post of the grid opens the posts one by one.
        android.view.ViewGroup row = (android.view.ViewGroup) list.getChildAt(list.indexOfChild(note) + 1);
        row.getChildAt(1).performClick();
        assertTrue(page.adapter.isFeedMode());
        assertEquals(4, page.adapter.getCount());

        note.findViewById(R.id.most_recent_posts_hidden_learn_more).performClick();
        Intent help = shadowOf(modal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertTrue(help.getDataString().startsWith(HiddenPostsLearnMoreListener.HELP_URL));
    }
}
