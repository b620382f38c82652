/*
 * Covers both ways into a hashtag page. The first test searches "sun" and taps the top row. In the
 * opened modal it waits for the posts and the header, then checks the adapter, the action bar's
 * count and subtitle, the story ring's launch, following, and the report flow of the options menu.
 * The second test opens a post's comment thread, finds the clickable span at the caption's '#',
 * and clicks it directly. dialogList and listIn find the list of the most recent dialog, so tests
 * can pick menu entries by position.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A hashtag picked in search, or tapped in a post's caption, opens its page: the posts load from feed/tag/<name>/, the header shows the post count and description, its ring opens the hashtag's story, its button follows the hashtag and its options report it. */
@RunWith(RobolectricTestRunner.class)
public class HashtagPageTest extends BackendTestSupport {
    @Test
    public void searchResultOpensTheHashtagPageWithItsPostsAndHeader() throws Exception {
        HashtagSearchFragment tags = HashtagSearchTest.searchSun();
        tags.listView.getChildAt(0).findViewById(R.id.row_hashtag_container).performClick();

        ModalActivity modal = openedModal(tags.getActivity());
        FeedHost2 page = (FeedHost2) modal.getSupportFragmentManager().getFragments().get(0);
        // The adapter count and the header views are both read below, so both the two posts and
        // the header must be in place first.
        waitFor(() -> page.feedController.items.size() == 2 && page.headerProvider.get() != null);
        // The top posts' grid row between the spacer with the hidden-recent note and the footer.
        assertEquals(4, page.adapter.getCount());
        // The header's count, subtitle, ring, follow button and options all sit in the modal's
        // action bar, not in the page's own view.
        View bar = modal.getActionBarView();
        TextView count = bar.findViewById(R.id.hashtag_media_count);
        assertEquals("1.3M posts", count.getText().toString());
        assertEquals("Skies at the end of the day.", ((TextView) bar.findViewById(R.id.hashtag_header_subtitle)).getText().toString());

        bar.findViewById(R.id.reel).performClick();
        // The ring starts another modal, and only its fragment name is compared, against the
        // registry's viewer constant.
        Intent story = shadowOf(modal).getNextStartedActivity();
        assertEquals(ControllerRegistry.VIEWER_FRAGMENT, story.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));

        bar.findViewById(R.id.follow_button).performClick();
        waitFor(() -> backend.standIn.requests.contains("POST /api/v1/tags/follow/sunset/"));
        assertTrue(page.hashtag.getFollowStatus() == FollowStatus.Following);

        // The bar's options report the hashtag: the menu, its reasons, then the thanks.
        ArrayList<View> options = new ArrayList<>();
        // This matches views whose content description contains the options string, ignoring case;
        // the first match is taken as the button.
        bar.findViewsWithText(options, modal.getString(R.string.action_bar_button_options), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        options.get(0).performClick();
        // Position 1 of the options menu starts the report, and position 0 of the next dialog
        // picks the first reason; dialogList is called again each time because each click leaves a
        // new latest dialog.
        dialogList().performItemClick(null, 1, 1);
        dialogList().performItemClick(null, 0, 0);
        assertTrue(HashtagFollowButtonTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), modal.getString(R.string.report_hashtag_confirmation_title)) != null);
    }

    /** The list of the dialog shown last. */
    static ListView dialogList() {
        // Searches the decor view of the dialog Robolectric recorded last.
        return listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Works like withText but stops at the first ListView, root included; for a view that is not a
     * ViewGroup the loop condition fails at once and null is returned.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void captionHashtagTapOpensThePage() throws Exception {
        MainActivity activity = startApp();
        // The thread is opened on ben's post 401_102, whose caption row carries the hashtag.
        ListView list = CommentThreadTest.openThread(activity, "401_102", new User("102", "ben")).getListView();
        waitFor(() -> CommentThreadTest.rowWithText(list, "ben Last light #sunset") != null);
        TextView caption = CommentThreadTest.rowWithText(list, "ben Last light #sunset").findViewById(R.id.row_comment_textview);
        Spanned text = (Spanned) caption.getText();
        // Spans are read from the first '#' to the end: in "ben Last light #sunset" that is index
        // 15 up to length 22, so only a span touching the hashtag counts. Exactly one is expected,
        // and it is clicked directly without locating it on screen.
        ClickableSpan[] tags = text.getSpans(text.toString().indexOf('#'), text.length(), ClickableSpan.class);
        assertEquals(1, tags.length);
        tags[0].onClick(caption);

        ModalActivity modal = openedModal(activity);
        FeedHost2 page = (FeedHost2) modal.getSupportFragmentManager().getFragments().get(0);
        // The page holds the name without its '#', and it loads the same two posts as when it is
        // opened from search.
        assertEquals("sunset", page.hashtag.name);
        waitFor(() -> page.feedController.items.size() == 2);
    }
}
