/*
 * Mutes and then unmutes a friend's story ring through the tray's long-press menu. Each time the
 * test finds the dialog's list and clicks its last item, checks the reel model's muted flag right
 * after the click, then waits for the matching request to reach the backend. Between the two it
 * drains the main looper before the second long press, whose menu's last item reads Unmute ben.
 * The test ends on the Unmuted toast.
 */
package app.ui;

import static com.dalnera.reels.fragment.ViewerTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.dalnera.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A friend's ring in the stories tray is muted on the backend, then offers an unmute, which goes to the backend and is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class UnmuteStoryTest extends BackendTestSupport {
    @Test
    public void unmuteFromTheTrayMenuReachesTheBackendAndConfirms() throws Exception {
        MainActivity main = startApp();
        ReelTrayController tray = ((MainFeedFragment) main.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString())).reelTrayController;
        // Exactly six reels are awaited, and reel 102 is looked up from the store only after the
        // tray has them.
        waitFor(() -> tray.trayAdapter.getReelCount() == 6);
        ReelModel ben = ApiClient.instance.getReelStore(main.session).getReel("102");
        // ben's ring muted first from its own menu.
        tray.recyclerView.findViewHolderForAdapterPosition(tray.trayAdapter.getPosition(ben)).itemView.performLongClick();
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The mute action is the menu's last item here, and the same position holds the unmute
        // action once the ring is muted.
        menu.performItemClick(null, menu.getCount() - 1, 0);
        assertTrue(ben.isMuted);
        // The mute request is matched by its prefix plus the author id 102 among the sent lines,
        // not as one exact string.
        waitFor(() -> backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST friendships/mute_posts_or_story_from_follow ") && s.contains("target_reel_author_id=102")));
        shadowOf(Looper.getMainLooper()).idle();
        tray.recyclerView.findViewHolderForAdapterPosition(tray.trayAdapter.getPosition(ben)).itemView.performLongClick();
        menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("Unmute ben", menu.getAdapter().getItem(menu.getCount() - 1).toString());
        menu.performItemClick(null, menu.getCount() - 1, 0);
        assertFalse(ben.isMuted);
        waitFor(() -> backend.standIn.requests.contains("POST /api/v1/friendships/unmute_posts_or_story_from_follow/"));
        waitFor(() -> "Unmuted".equals(ShadowToast.getTextOfLatestToast()));
    }
}
