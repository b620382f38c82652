package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.reels.fragment.ReelViewerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stories tray on the home feed: its rings load from the backend, and a tap on one opens the story viewer at that reel's first story. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTrayTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void aTapOnARingOpensTheViewer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        ReelTrayController tray = feed.reelTrayController;
        BroadcastCache store = ApiClient.instance.getReelStore(feed.session);
        for (int i = 0; i < 300 && (tray.trayAdapter.getReelCount() < 3 || !store.getReel("101").isFetched()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, tray.trayAdapter.getReelCount());
        RecyclerView rings = tray.recyclerView;
        int position = tray.trayAdapter.getPosition(store.getReel("101"));
        RecyclerView.ViewHolder ring = rings.findViewHolderForAdapterPosition(position);
        ring.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(ModalActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(ControllerRegistry.VIEWER_FRAGMENT, viewer.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));

        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, viewer).setup().get();
        ReelViewerFragment shown = (ReelViewerFragment) modal.getSupportFragmentManager().getFragments().get(0);
        assertEquals("101", shown.currentReel.getId());
        assertEquals("9101_101", ((ReelViewerHolder) shown.mViewPager.currentView.getTag()).reelItem.getId());
    }
}
