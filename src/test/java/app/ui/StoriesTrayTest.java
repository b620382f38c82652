package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.dalnera.reels.fragment.ViewerTestSupport.find;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The stories tray on the home feed: its rings load from the backend, a long press offers a ring's menu (profile, message, mute), and a tap opens the story viewer at that reel's first story. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTrayTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void ringsLoadALongPressOffersAMenuAndATapOpensTheViewer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        ReelTrayController tray = feed.reelTrayController;
        BroadcastCache store = ApiClient.instance.getReelStore(feed.session);
        // Polls up to 300 times with 20 ms sleeps, about 6 seconds, until six reels fill the tray
        // and reel 101 is fetched; the assert after fails if time ran out.
        for (int i = 0; i < 300 && (tray.trayAdapter.getReelCount() < 6 || !store.getReel("101").isFetched()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, tray.trayAdapter.getReelCount());
        RecyclerView rings = tray.recyclerView;
        // A long press on another friend's ring offers their profile, a message and a mute.
        RecyclerView.ViewHolder ben = rings.findViewHolderForAdapterPosition(tray.trayAdapter.getPosition(store.getReel("102")));
        ben.itemView.performLongClick();
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("View Profile", menu.getAdapter().getItem(0).toString());
        assertEquals(activity.getString(info.greensoft.igplus.R.string.message), menu.getAdapter().getItem(1).toString());
        assertEquals("Mute ben", menu.getAdapter().getItem(menu.getCount() - 1).toString());
        // Mute is the menu's last item, so it is clicked by the last index.
        menu.performItemClick(null, menu.getCount() - 1, 0);
        assertTrue(store.getReel("102").isMuted);
        shadowOf(Looper.getMainLooper()).idle();
        // Ben's holder is looked up again after each action, since the mute and idle may have
        // rebound the tray's rows.
        rings.findViewHolderForAdapterPosition(tray.trayAdapter.getPosition(store.getReel("102"))).itemView.performLongClick();
        menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The first menu item opens the profile modal.
        menu.performItemClick(null, 0, 0);
        assertEquals("profile", shadowOf(activity).getNextStartedActivity().getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        shadowOf(Looper.getMainLooper()).idle();
        // Its message opens the conversation with ben.
        rings.findViewHolderForAdapterPosition(tray.trayAdapter.getPosition(store.getReel("102"))).itemView.performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 0);
        Intent direct = shadowOf(activity).getNextStartedActivity();
        assertEquals("direct", direct.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        // The direct thread receives ben's reel id as its only recipient.
        assertEquals("[102]", String.valueOf(direct.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS).getStringArrayList("DirectThreadFragment.RECIPIENT_IDS")));
        shadowOf(Looper.getMainLooper()).idle();

        // Reel 101 was waited on above, so its ring can open the viewer.
        rings.findViewHolderForAdapterPosition(tray.trayAdapter.getPosition(store.getReel("101"))).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(ModalActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(ControllerRegistry.VIEWER_FRAGMENT, viewer.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));

        // The started intent is built into the modal to see which reel and story the viewer shows.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, viewer).setup().get();
        ReelViewerFragment shown = (ReelViewerFragment) modal.getSupportFragmentManager().getFragments().get(0);
        assertEquals("101", shown.currentReel.getId());
        // The current page's tag holds its view holder, whose reel item is reel 101's first story.
        assertEquals("9101_101", ((ReelViewerHolder) shown.mViewPager.currentView.getTag()).reelItem.getId());
    }
}
