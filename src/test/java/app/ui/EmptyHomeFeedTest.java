/*
 * Runs the app against backend data whose timeline has no items and waits for the home feed list
 * to show its empty state. It checks the state's title and button label, then clicks the button.
 * The started activity's fragment arguments must name the main-screen entry point.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A home feed with no posts shows its empty state, whose button opens the find-people screen. */
@RunWith(RobolectricTestRunner.class)
public class EmptyHomeFeedTest {
    /**
     * Declared as a JUnit rule, so each test runs inside it, with the timeline file replaced by an
     * ok reply whose items list is empty.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running(BackendTestSupport.dataWith("feed/timeline.json", timeline -> "{\"status\":\"ok\",\"more_available\":false,\"items\":[]}"));

    @Test
    public void anEmptyFeedOffersToFindPeopleToFollow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        ListView list = feed.getListView();
        View[] empty = new View[1];
        // Runs up to 300 rounds of 20 ms, about six seconds. Each round idles the main looper and
        // lays the list out again, since the empty-state title can only be found once a layout has
        // added it as a child.
        for (int i = 0; i < 300 && empty[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            empty[0] = list.findViewById(R.id.empty_state_view_title);
        }
        assertEquals(main.getString(R.string.nux_main_feed_empty_title), ((TextView) empty[0]).getText().toString());

        View button = ((View) empty[0].getParent()).findViewById(R.id.empty_state_view_primary_button);
        // The expected label comes from the same helper the app uses, given the feed's session, so
        // the test does not fix which string it is.
        assertEquals(main.getString(MainFeedEmptyAdapter.getTitleResId(feed.session)), ((TextView) button).getText().toString());
        // Cleared so that the next started activity read below is the one the click opens.
        shadowOf(main).clearNextStartedActivities();
        button.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("NUX_MAIN_SCREEN", opened.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("find_friends_entry_point"));
    }
}
