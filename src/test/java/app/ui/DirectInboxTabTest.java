/*
 * Drives the main screen's direct tab through its search. The test selects the tab, polls until
 * the inbox adapter has threads, and clicks the list row that holds the filter button. It follows
 * the started intent into a modal holding the search fragment and types a query. It then checks
 * that exactly one thread matches and that clicking it starts the conversation modal with that
 * thread's id.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import app.stub.BackendStandIn;
import com.dalnera.direct.fragment.inbox.DirectSearchInboxFragment;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The direct tab shows the inbox; its search row opens a search over the loaded threads, and a match opens its conversation. */
@RunWith(RobolectricTestRunner.class)
public class DirectInboxTabTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theDirectTabSearchesItsThreads() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(TabType.DIRECT.ordinal()).performClick();
        // The tab's fragment is tagged with its enum constant's name.
        DirectInboxTabFragment tab = (DirectInboxTabFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.DIRECT.toString());
        // Polls at most 300 times with 20 ms sleeps (about 6 s), idling the main looper each time
        // so posted load results get delivered; if the threads never arrive the loop just ends and
        // later assertions fail.
        for (int i = 0; i < 300 && !tab.inboxController.inboxAdapter.hasThreads(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = ((ThreadListViewList) tab.inboxController.threadListView).listView;
        // Each position is bound fresh with a null convertView, so rows are found whether or not
        // they are laid out; every row holding a filter button gets clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.filter_button) != null) {
                row.performClick();
            }
        }
        // getNextStartedActivity takes the intent off the queue, so it can be read only once.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
        DirectSearchInboxFragment search = (DirectSearchInboxFragment) modal.getSupportFragmentManager().getFragments().get(0);
        ((EditText) search.mView.findViewById(R.id.direct_search_query)).setText("HIKE");
        // "HIKE" matching "Weekend hike" shows that the search ignores case.
        ListView results = search.mView.findViewById(R.id.direct_search_results);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("Weekend hike", results.getAdapter().getItem(0));
        // The click needs only the position; no row view is passed.
        results.performItemClick(null, 0, 0);
        Intent thread = shadowOf(modal).getNextStartedActivity();
        assertEquals("direct", thread.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        // The extra holds the matched thread's id as a string.
        assertEquals("340282366841710300949128114477310088",
                thread.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID"));
    }
}
