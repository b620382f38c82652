package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.stub.BackendStandIn;

import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A friend's invitation to watch her live video opens it in the story viewer: the viewers' comments arrive, the user's
 * own comment goes to the broadcast, and when the host ends it the live page says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class WatchLiveTest {
    private final File data = BackendTestSupport.dataWith("live/17901/get_comment.json", text -> text);
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running(this.data);

    @Test
    public void aFriendsLiveShowsCommentsTakesOneAndEnds() throws Exception {
        ReelViewerFragment viewer = openInvitedLive();
        LiveReelHolder live = (LiveReelHolder) viewer.mViewPager.currentView.getTag();
        View page = viewer.mViewPager.currentView;

        BackendTestSupport.waitFor(() -> laidOut(page) && HashtagFollowButtonTest.withText(live.reactionsLayout, "ben The view is amazing") != null);
        assertEquals(View.VISIBLE, live.viewCountContainer.getVisibility());

        EditText composer = (EditText) live.reactionsLayout.findViewById(R.id.comment_composer_edit_text);
        composer.setText("Hello from the valley");
        live.reactionsLayout.findViewById(R.id.comment_composer_post_button).performClick();
        BackendTestSupport.waitFor(() -> this.backend.standIn.sent.stream().anyMatch(sent -> sent.startsWith("POST live/17901/comment ")
                && sent.contains("comment_text=Hello+from+the+valley")));
        // It shows under the signed-in user's name, not the host's.
        BackendTestSupport.waitFor(() -> HashtagFollowButtonTest.withText(live.reactionsLayout, "me Hello from the valley") != null);

        // The host ends the live: the next comment poll says so.
        Path comments = new File(this.data, "live/17901/get_comment.json").toPath();
        Files.write(comments, new String(Files.readAllBytes(comments), StandardCharsets.UTF_8).replace("\"active\"", "\"stopped\"").getBytes(StandardCharsets.UTF_8));
        TextView title = live.getOverlay().titleText;
        BackendTestSupport.waitFor(() -> viewer.getString(R.string.live_video_ended_gratitude).contentEquals(title.getText()));
        assertEquals(View.VISIBLE, live.getOverlay().root.getVisibility());
    }

    /** The story viewer on the live video that a friend invites to watch in "Weekend hike", opened from the invitation. */
    static ReelViewerFragment openInvitedLive() throws Exception {
        return openInvitedLive(BackendTestSupport.startApp());
    }

    static ReelViewerFragment openInvitedLive(com.dalnera.mainactivity.MainActivity main) throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread(main, "Weekend hike");
        View invite = DirectReelShareTest.rowsOf(DirectReelShareTest.laidOut(thread)).get(LiveViewerInviteViewHolder.class);
        DirectThreadTest.tap(invite.findViewById(R.id.message_content), 10, 10);
        return (ReelViewerFragment) BackendTestSupport.openedModal(thread.getActivity()).getSupportFragmentManager().getFragments().get(0);
    }

    static boolean laidOut(View page) {
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        return true;
    }
}
