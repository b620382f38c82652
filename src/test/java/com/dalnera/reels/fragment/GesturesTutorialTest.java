/*
 * Opens amy's reel 101 from the home feed's stories tray, moves on to the next story, and checks
 * the gestures tutorial. First the other first-time tips are marked seen in shared preferences,
 * per-user prefs and the catalog session, so only this tutorial can appear. The test then waits
 * for the tip to settle, checks for the blur and the disabled pager swipe, and dismisses the
 * tutorial. Afterwards the tips container must be gone and swiping enabled again.
 */
package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import app.stub.BackendStandIn;
import app.ui.ApiClient;
import app.ui.BroadcastCache;
import app.ui.CatalogSession;
import app.ui.MainFeedFragment;
import app.ui.ReelTrayController;
import app.ui.ReelViewerHolder;
import app.ui.TabType;
import app.ui.UserPrefs;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A first tap on to a friend's next story from the home feed's tray shows the gestures tutorial: a blur, then its tips slide in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GesturesTutorialTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theTutorialBlursTheStorySlidesItsTipsInAndATapDismissesIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed fragment is found by the tag made from its tab's name.
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        // The viewer's reply and reaction tips, and those of the first story's poll, question and product, were seen before,
        // so the first story shows no tip of its own.
        RuntimeEnvironment.getApplication().getSharedPreferences("reel_viewer_nux", 0).edit().putBoolean("seen_reel_viewer_reply_nux", true).commit();
        UserPrefs.forUser(feed.session).prefs.edit().putBoolean("has_ever_sent_feedback_reaction", true)
            .putBoolean("has_ever_voted_on_story_poll", true).putBoolean("has_ever_responded_to_story_question", true).commit();
        CatalogSession.get(feed.session).edit().putBoolean("has_entered_pdp_via_product_sticker", true).commit();
        ReelTrayController tray = feed.reelTrayController;
        BroadcastCache store = ApiClient.instance.getReelStore(feed.session);
        // Six reels in the tray, with reel 101 fetched, mean the tray is ready to be tapped.
        ViewerTestSupport.await(() -> tray.trayAdapter.getReelCount() == 6 && store.getReel("101").isFetched());
        // The adapter gives reel 101's tray position, and the view holder at that position is
        // clicked.
        tray.recyclerView.findViewHolderForAdapterPosition(tray.trayAdapter.getPosition(store.getReel("101"))).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap starts a modal activity, which is built from the started intent so that its
        // viewer fragment can be reached.
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ReelViewerFragment viewer = (ReelViewerFragment) modal.getSupportFragmentManager().getFragments().get(0);

        // The current page's holder is held in the pager's current view tag.
        View page = ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).mediaContainer;
        // The drag starts 10 pixels in from the page's right edge.
        ViewerTestSupport.drag(page, page.getWidth() - 10, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View tips = viewer.mView.findViewById(R.id.tip_swipe);
        // The tips have finished sliding in once they are fully opaque and back at zero horizontal
        // translation.
        ViewerTestSupport.await(() -> tips.getAlpha() == 1f && tips.getTranslationX() == 0f);
        // The blur shows as a bitmap background on the blurred image view.
        assertTrue(viewer.mView.findViewById(R.id.blurred_image_view).getBackground() instanceof BitmapDrawable);
        // While the tutorial shows, the pager takes no swipes.
        assertEquals(false, viewer.mViewPager.swipeEnabled);

        View dismiss = viewer.mView.findViewById(R.id.tap_to_dismiss);
        // Clicking before the dismiss view is visible and has a listener would do nothing.
        ViewerTestSupport.await(() -> dismiss.getVisibility() == View.VISIBLE && dismiss.hasOnClickListeners());
        dismiss.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The container two levels above the swipe tip holds the tutorial, and it is hidden after
        // the dismiss.
        assertEquals(View.GONE, ((View) tips.getParent().getParent()).getVisibility());
        assertTrue(viewer.mViewPager.swipeEnabled);
    }
}
