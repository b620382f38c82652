/*
 * The direct tab is opened by clicking the tab bar child at the tab type's ordinal, which requires
 * the bar's children to follow the enum's order, and the tab's fragment is then found by the
 * enum's string as its tag. Once the inbox has threads, each adapter item is built fresh and
 * searched for the connect button. Clicking it and idling the looper starts an activity whose
 * fragment name extra is checked.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The direct tab's inbox, with few threads, offers find-people cards; connecting contacts goes through the inbox's suggestion handler to the discover people screen. */
@RunWith(RobolectricTestRunner.class)
public class InboxFindPeopleCardTest extends BackendTestSupport {
    @Test
    public void contactsCardOpensDiscoverPeople() throws Exception {
        MainActivity activity = startApp();
        ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(TabType.DIRECT.ordinal()).performClick();
        DirectInboxTabFragment tab = (DirectInboxTabFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.DIRECT.toString());
        waitFor(() -> tab.inboxController.inboxAdapter.hasThreads());
        ListView list = ((ThreadListViewList) tab.inboxController.threadListView).listView;
        View connect = null;
        // Stops at the first row that holds the label; getView gets no recycled view, so each row
        // is built anew.
        for (int i = 0; i < list.getAdapter().getCount() && connect == null; i++) {
            connect = HashtagFollowButtonTest.withText(list.getAdapter().getView(i, null, list), activity.getString(R.string.connect));
        }
        assertTrue(connect != null);
        connect.performClick();
        // Idling runs the posted work that starts the activity; before it, getNextStartedActivity
        // could return null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("app.ui.FindPeopleListener", shadowOf(activity).getNextStartedActivity().getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
    }
}
