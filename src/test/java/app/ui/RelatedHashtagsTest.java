/*
 * Follows a hashtag link from a comment thread's caption to a hashtag page, then on to one of its
 * related hashtags. The caption's clickable span is fired by hand, the opened modal is reached
 * through openedModal, and the test waits until the page has both its related items and its header
 * before laying out the action bar carousel, which is empty until then. The final step reads the
 * intent the carousel's tap starts rather than building that page.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.model.hashtag.Hashtag;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A hashtag page (opened from the caption's hashtag in a home feed post's comments) shows in its header its related hashtags after a label; a tap on one opens that hashtag's page. */
@RunWith(RobolectricTestRunner.class)
public class RelatedHashtagsTest extends BackendTestSupport {
    @Test
    public void aRelatedHashtagOpensItsPage() throws Exception {
        MainActivity activity = startApp();
        ListView list = CommentThreadTest.openFeedPostsThread(activity, "201_101").getListView();
        // The thread loads asynchronously; the caption row, matched by its whole text including
        // the author's name, appears only after it.
        waitFor(() -> CommentThreadTest.rowWithText(list, "amy Golden hour #sunset #sunday") != null);
        TextView caption = CommentThreadTest.rowWithText(list, "amy Golden hour #sunset #sunday").findViewById(R.id.row_comment_textview);
        Spanned text = (Spanned) caption.getText();
        // Spans are searched from the first '#' on, and the first clickable one found is fired
        // with onClick, skipping touch dispatch.
        text.getSpans(text.toString().indexOf('#'), text.length(), ClickableSpan.class)[0].onClick(caption);
        ModalActivity modal = openedModal(activity);
        FeedHost2 page = (FeedHost2) modal.getSupportFragmentManager().getFragments().get(0);
        // Two related items plus a header must be ready before the carousel has anything to lay
        // out.
        waitFor(() -> page.relatedItems.items.size() == 2 && page.headerProvider.get() != null);

        RecyclerView carousel = modal.getActionBarView().findViewById(R.id.related_item_carousel_view);
        // After layout, child 0 is the label text and child 1 the first related hashtag.
        FeedUnitsTest.layOut(carousel);
        assertEquals(modal.getString(R.string.related_items_label), ((TextView) carousel.getChildAt(0)).getText().toString());
        TextView sunrise = (TextView) carousel.getChildAt(1);
        assertEquals("#sunrise", sunrise.getText().toString());
        sunrise.performClick();
        // The hashtag page starts as another ModalActivity whose arguments hold a parcelled
        // Hashtag; its name is stored without the '#'.
        Bundle opened = shadowOf(modal).getNextStartedActivity().getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS);
        assertEquals("sunrise", ((Hashtag) opened.getParcelable("hashtag")).name);
    }
}
