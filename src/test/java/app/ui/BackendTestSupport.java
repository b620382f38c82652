package app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.robolectric.Robolectric;

/** Runs the app against the backend stand-in; opens the search screen the way explore's search bar does. */
public abstract class BackendTestSupport {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /** The app started, with its signed-in account. */
    static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The modal screen the activity was last asked to start, brought up. */
    static ModalActivity openedModal(android.app.Activity from) {
        Intent opened = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ModalActivity.class, opened).setup().get();
    }

    /** A tap on explore's search field opens the search screen. */
    static SearchHostFragment openSearch() {
        MainActivity main = startApp();
        SearchEditText bar = new SearchEditText(main);
        new TopicalExploreSearchHelper(main, main, main.session).attachSearchField(bar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return (SearchHostFragment) openedModal(main).getSupportFragmentManager().getFragments().get(0);
    }

    /** A tap on a friend's ring (amy's, reel 101) in the home feed's stories tray opens the story viewer. */
    static com.dalnera.reels.fragment.ReelViewerFragment openFriendsStory(MainActivity main) throws InterruptedException {
        MainFeedFragment feed = (MainFeedFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        ReelTrayController tray = feed.reelTrayController;
        BroadcastCache store = ApiClient.instance.getReelStore(feed.session);
        waitFor(() -> tray.trayAdapter.getReelCount() == 3 && store.getReel("101").isFetched());
        tray.recyclerView.findViewHolderForAdapterPosition(tray.trayAdapter.getPosition(store.getReel("101"))).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (com.dalnera.reels.fragment.ReelViewerFragment) openedModal(main).getSupportFragmentManager().getFragments().get(0);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
