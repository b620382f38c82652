/*
 * Opens the home feed, taps the facepile of the first post row, and reads the likers list in the
 * modal that opens. The adapter is read directly. Position 0 is the header row holding the like
 * count, and each later position is one liker, whose item is the username and whose row shows the
 * full name as its second text.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A home feed post's likers facepile opens the people who liked it, headed by their count (LikersTitleRow). */
@RunWith(RobolectricTestRunner.class)
public class PostLikersTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void facepileOpensTheLikersUnderTheirCount() throws Exception {
        ListView list = FeedPostMediaTest.openFeed();
        MainActivity activity = ContextHelper.findContextOfType(list.getContext(), MainActivity.class);
        // amy's first post, liked by two.
        NoticeViewHolder post = (NoticeViewHolder) FeedPostMediaTest.findRow(list, NoticeViewHolder.class, 0).getTag();
        post.facepile.performClick();

        // The root view of the modal's first fragment is the likers ListView itself.
        ListView likers = (ListView) BackendTestSupport.openedModal(activity).getSupportFragmentManager().getFragments().get(0).getView();
        // Three rows: the count header followed by the two likers.
        BackendTestSupport.waitFor(() -> likers.getAdapter().getCount() == 3);
        assertEquals("2", ((TextView) likers.getAdapter().getView(0, null, likers).findViewById(R.id.like_count)).getText().toString());
        // A liker row's adapter item is the plain username string.
        assertEquals("ben", likers.getAdapter().getItem(1));
        // Under the username, the full name.
        assertEquals("Ben", ((TextView) likers.getAdapter().getView(1, null, likers).findViewById(android.R.id.text2)).getText().toString());
    }
}
