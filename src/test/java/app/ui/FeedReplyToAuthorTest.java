package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A home feed post's reply button opens the reply sheet, whose words go to the post's author with the post. */
@RunWith(RobolectricTestRunner.class)
public class FeedReplyToAuthorTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @After
    public void hideBanner() {
        // The sheet's "sent" banner goes before it slides off in another test.
        if (ActiveSessionHolder.getInstance().windowLayout != null) {
            ActiveSessionHolder.hideBanner(ActiveSessionHolder.getInstance(), false);
        }
    }

    @Test
    public void replyButtonSendsThePostToItsAuthor() throws Exception {
        // The banner's holder outlives each test's activities: only this test's are on screen.
        ActiveSessionHolder.getInstance().activities.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        // Waiting for items and then idling lets the rows bind before the reply button is looked
        // up.
        BackendTestSupport.waitFor(() -> !feed.adapter.feedItems.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = feed.getListView();
        FeedPostRowTest.find(list, R.id.row_feed_button_direct_reply_to_author).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DirectReplyModalFragment sheet = null;
        // Keeps the last reply sheet among the fragments, or null if there is none, which the
        // assert below reports.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DirectReplyModalFragment) {
                sheet = (DirectReplyModalFragment) fragment;
            }
        }
        assertNotNull(sheet);
        assertEquals("Reply to amy", ((TextView) sheet.getView().findViewById(R.id.reply_modal_title)).getText().toString());
        // The sheet also shows the post's image as context.
        assertNotNull(sheet.getView().findViewById(R.id.context_image));

        sheet.composer.editText.setText("love it");
        sheet.composer.sendButton.performClick();
        // The banner is read right after the send, before the backend has answered.
        TextView banner = (TextView) ActiveSessionHolder.getInstance().windowLayout.findViewById(R.id.notification_title);
        assertEquals("Sent to amy", banner.getText().toString());
        BackendTestSupport.waitFor(() -> new ArrayList<>(backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/media_share ")));
        String sent = new ArrayList<>(backend.standIn.sent).stream().filter(s -> s.contains("media_share")).findFirst().get();
        // The request body is form encoded, so the space in the message arrives as a plus sign.
        assertTrue(sent, sent.contains("media_id=201_101") && sent.contains("text=love+it"));
    }
}
