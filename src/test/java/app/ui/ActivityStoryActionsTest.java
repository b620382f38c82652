package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;

import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The NEWS tab's stories act on a tap (a follower's story opens that profile) and a long press hides one after confirming: it leaves the
 * feed; each tells news/log/. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStoryActionsTest extends BackendTestSupport {
    @Test
    public void aTapOpensTheProfileAndALongPressHidesTheStory() throws Exception {
        MainActivity main = startApp();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(TabType.NEWS.ordinal()).performClick();
        // The NEWS tab's fragment is found by the tag TabType.NEWS.toString(), and the feed is the
        // first fragment that it hosts.
        ActivityFeedFragment feed = (ActivityFeedFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.NEWS.toString()).getChildFragmentManager().getFragments().get(0);
        // Without this wait the rows are not yet built, and row returns null.
        waitFor(() -> feed.hasItems() && !feed.isLoading());

        // The follower's row: a tap should start the modal profile screen.
        row(feed.getListView(), "marta started following you.").performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailFragment.class.getName(), opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("21", opened.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString(ProfileLinkBuilder.EXTRA_USER_ID));
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST news/log ") && s.contains("pk=s1")));
        // The click refreshes the feed: its stories come again before the next one is pressed.
        waitFor(() -> !feed.isLoading());

        // performLongClick returns true only when a listener handled the press.
        assertTrue(row(feed.getListView(), "jonas liked your photo.").performLongClick());
        View delete = HashtagFollowButtonTest.withText(shownDialog(main.getString(R.string.delete)).getWindow().getDecorView(), main.getString(R.string.delete));
        // The options dialog lists its choices in a ListView, so Delete is picked as an item at
        // its own position, not as a plain click.
        ListView options = (ListView) delete.getParent();
        options.performItemClick(delete, options.getPositionForView(delete), 0);
        // A second dialog, titled by delete_story_title, asks for confirmation.
        View confirm = shownDialog(main.getString(R.string.delete_story_title)).getWindow().getDecorView();
        assertTrue(HashtagFollowButtonTest.withText(confirm, main.getString(R.string.delete_story_title)) != null);
        HashtagFollowButtonTest.withText(confirm, main.getString(R.string.delete)).performClick();
        // The hide is sent with action=hide and the pressed story's pk.
        waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST news/log ") && s.contains("action=hide") && s.contains("pk=s2")));
        // Runs the pending main-thread work so the adapter drops the hidden story.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(row(feed.getListView(), "jonas liked your photo."));
    }

    /**
     * Builds every adapter row fresh (convertView null), so the list needs no layout. It returns
     * the first row whose second child is a TextView with exactly this text, or null if no row has
     * it.
     */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(1) instanceof TextView
                    && text.contentEquals(((TextView) ((ViewGroup) row).getChildAt(1)).getText())) {
                return row;
            }
        }
        return null;
    }
}
