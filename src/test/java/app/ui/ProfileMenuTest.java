/*
 * Reaches another user's profile the way a user would: own profile tab, then the clickable mention
 * in the own bio. The modal it opens is built from the recorded intent. Shared static helpers open
 * that profile, read its fragment by the "profile" tag, and pick entries from its options dialog;
 * other tests can reuse them. One test turns on story notifications and waits for the matching
 * request. The other checks that Follow flips to Following and that Message starts a direct
 * conversation with user 101.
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

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another user's profile shows Follow, and has an options button whose menu acts on that user: story notifications are asked for, Message opens the conversation. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuTest {
    /**
     * Each test gets its own running backend through this rule.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /** Opens amy's profile as a user does: the profile tab, then the @amy mention in the own bio. */
    static ModalActivity openAmysProfile(MainActivity activity) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        // The profile tab's fragment is read by its tab name as the tag.
        ListView list = ((UserDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();
        TextView[] bio = new TextView[1];
        CommentThreadTest.waitFor(() -> {
            // The list is measured and laid out on each poll because its rows exist as children
            // only after layout, and findViewById searches children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            bio[0] = list.findViewById(R.id.row_profile_header_textview_biography);
            // The bio loads later, so the poll also needs the mention text to be present.
            return bio[0] != null && bio[0].getText().toString().contains("@amy");
        });
        Spanned text = (Spanned) bio[0].getText();
        int at = text.toString().indexOf("@amy");
        // Calls the first clickable span over the 4 characters of "@amy" directly, with no touch
        // event.
        text.getSpans(at, at + 4, ClickableSpan.class)[0].onClick(bio[0]);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        // The profile's user is fetched asynchronously, so callers get the modal only after it is
        // set.
        CommentThreadTest.waitFor(() -> amy(modal).user != null);
        return modal;
    }

    static UserDetailFragment amy(ModalActivity modal) {
        // The modal hosts the profile fragment under the "profile" tag.
        return (UserDetailFragment) modal.getSupportFragmentManager().findFragmentByTag("profile");
    }

    /** Taps the profile's options button and picks the option of the given label. */
    static void pickOption(ModalActivity modal, String label) throws InterruptedException {
        ArrayList<View> buttons = new ArrayList<>();
        // The options button is matched by content description within the action bar.
        modal.getActionBarView().findViewsWithText(buttons, modal.getString(R.string.action_bar_button_options), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
        // The dialog is found by the label it shows, then the entry inside its window.
        View item = HashtagFollowButtonTest.withText(BackendTestSupport.shownDialog(label).getWindow().getDecorView(), label);
        ListView menu = (ListView) item.getParent();
        // performItemClick runs the list's item listener as a tap would, at the entry's computed
        // position.
        menu.performItemClick(item, menu.getPositionForView(item), 0);
    }

    @Test
    public void overflowMenuTurnsOnStoryNotificationsOfAnotherUser() throws Exception {
        // Built without a user id extra, so the activity uses its default session.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ModalActivity modal = openAmysProfile(activity);
        pickOption(modal, modal.getString(R.string.turn_on_story_notifications));
        // The profile's user model must report story notifications once the option is picked.
        assertTrue(amy(modal).user.hasStoryNotifications());
        // The request names user id 101 in its path.
        CommentThreadTest.waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/friendships/favorite_for_stories/101/"));
    }

    @Test
    public void anotherUsersProfileOffersFollowAndMessage() throws Exception {
        ModalActivity modal = openAmysProfile(Robolectric.buildActivity(MainActivity.class).setup().get());
        TextView follow = (TextView) BackendTestSupport.laidOut(amy(modal).getListView(), R.id.row_profile_header_follow_button);
        assertEquals(modal.getString(R.string.follow_button_follow), follow.getText().toString());
        // Another user's profile hides the text button entirely.
        assertEquals(View.GONE, amy(modal).getListView().findViewById(R.id.row_profile_header_text_button).getVisibility());
        follow.performClick();
        // The button's label switches to Following on the click.
        assertEquals(modal.getString(R.string.follow_button_following), follow.getText().toString());

        pickOption(modal, modal.getString(R.string.message));
        Intent conversation = shadowOf(modal).getNextStartedActivity();
        // The conversation opens as the "direct" fragment in a modal.
        assertEquals("direct", conversation.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        // The recipients list holds only the profile's user id.
        assertEquals("[101]", conversation.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getStringArrayList("DirectThreadFragment.RECIPIENT_IDS").toString());
    }
}
