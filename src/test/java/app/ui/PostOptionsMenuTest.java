package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "..." button of a post's header opens the post's options; turning commenting off reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class PostOptionsMenuTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void pick(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    @Test
    public void moreButtonOpensOptionsAndTurnsCommentingOff() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        UserSession session = activity.session;
        FeedItem item = new FeedItem();
        item.id = "m1";
        item.media = new Media();
        item.media.id = "m1";
        item.media.user = item.user = session.getUser();
        FeedProfileHeaderBinder binder = new FeedProfileHeaderBinder(activity, session, null, feed.feedActionHandler, false);
        View header = FeedProfileHeaderBinder.createView(activity, new FrameLayout(activity));
        MediaHolder2 holder = (MediaHolder2) header.getTag();
        CarouselState state = new CarouselState(item);
        binder.bind(holder, item.media, state, 0, false, false, null, null, session, feed, false);

        holder.getMoreButton().performClick();
        pick(activity.getString(R.string.turn_off_commenting));
        assertTrue(item.media.commentsDisabled);
        CommentThreadTest.waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/media/m1/disable_comments/"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item.media.commentsDisabled);
        assertEquals(0, ShadowToast.shownToastCount());

        holder.getMoreButton().performClick();
        pick(activity.getString(R.string.turn_on_commenting));
        assertFalse(item.media.commentsDisabled);
    }
}
