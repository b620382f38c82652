/*
 * Opens the SEARCH tab and waits for the first topic page to load. It checks that the page adapter
 * has two explore reels, with 103 first. It then builds row 1 of the grid list as the stories tray
 * and lays it out. A tap on its first story must start a ModalActivity for the viewer fragment and
 * leave reel 103 in the controller registry.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static app.ui.BackendTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Explore's stories tray: a topic cluster's page heads its grid with the stories that came with it, unseen first, and a tapped story opens in the story viewer. */
@RunWith(RobolectricTestRunner.class)
public class ExploreStoriesTrayTest {
    /**
     * A JUnit rule that runs each test inside a backend built with no data override.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theClustersStoriesShowAboveTheGridAndATapOpensTheViewer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(TabType.SEARCH.ordinal()).performClick();
        ExploreTopicalFragment explore = (ExploreTopicalFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.SEARCH.toString());
        waitFor(() -> ExploreTopicalTest.firstPage(explore) != null && ExploreTopicalTest.firstPage(explore).adapter.items.size() == 9 && ExploreTopicalTest.firstPage(explore).getListView() != null);
        ExploreTopicalFeedFragment page = ExploreTopicalTest.firstPage(explore);
        assertEquals(2, page.adapter.exploreReels.getItemCount());
        assertEquals("103", ((ReelModel) page.adapter.exploreReels.getItem(0)).getId());

        ListView list = page.getListView();
        // Row 1 of the list is the tray itself, a RecyclerView built straight from the adapter and
        // not attached to the list.
        RecyclerView tray = (RecyclerView) list.getAdapter().getView(1, null, list);
        // measure(0, 0) passes unspecified specs. The layout then gives the tray a 1080 by 300
        // box, so a view holder exists at position 0 to be clicked.
        tray.measure(0, 0);
        tray.layout(0, 0, 1080, 300);
        tray.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idles the main looper so that any work the click posted runs before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModalActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(ControllerRegistry.VIEWER_FRAGMENT, viewer.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("103", ApiClient.instance.getControllerRegistry(activity, page.userSession).reel.getId());
    }
}
