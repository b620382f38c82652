/*
 * Checks the own profile's sections when the posts feed is empty: the backend rule serves the
 * user's posts as an empty item list, then the test opens the PROFILE tab, taps the share prompt,
 * and switches to the tagged and close friends tabs to check each empty state. waitForText does
 * all the waiting, laying the list out again and again until a text appears, since each section
 * fills in only after its request finishes.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.profile.fragment.UserDetailFragment;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The own profile's tabs: with no posts, the posts tab offers to share one; the tagged and close friends tabs tell what they hold. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ProfileTabSectionsTest {
    /**
     * The rule answers feed/user/1.json with an empty item list, so the own posts tab starts with
     * nothing to show.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running(BackendTestSupport.dataWith("feed/user/1.json", posts -> "{\"status\":\"ok\",\"items\":[]}"));

    @Test
    public void emptyPostsTabOpensCreationAndTaggedTabShowsItsEmptyState() throws Exception {
        // Built here directly, as this class does not extend BackendTestSupport and so has no
        // startApp.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(TabType.PROFILE.ordinal()).performClick();
        ListView list = ((UserDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.PROFILE.toString())).getListView();

        waitForText(list, "Share your first photo or video").performClick();
        // The share prompt starts the creation screen, named by the started intent's component.
        assertEquals(CreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        list.findViewById(R.id.layout_button_group_view_switcher_button_tagged).performClick();
        waitForText(list, "When people tag you in photos, they'll appear here.");

        // The close friends tab tells what it will hold; its button tells of the list.
        BackendTestSupport.laidOut(list, R.id.close_friends_tab_button).performClick();
        waitForText(list, activity.getString(R.string.close_friends_profile_empty_button)).performClick();
        // The close friends empty-state button opens a dialog, the latest one shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // Lays the list out until a view of it shows this text.
    static View waitForText(ListView list, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        // Each poll measures and lays out the list at a fixed 1080 by 1920 pixels, so rows made
        // from newly arrived data become views that findViewsWithText can reach.
        BackendTestSupport.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // The first match is returned; the loop stops at the first poll that finds one.
        return found.get(0);
    }
}
