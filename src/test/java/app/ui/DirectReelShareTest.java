package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stories shared in a conversation show in their rows: a mention, the viewer's reply to a story, a story sent on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class DirectReelShareTest extends BackendTestSupport {
    @Test
    public void sharedStoriesShowInTheirRows() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread("Weekend hike");
        Map<Class<?>, View> rows = rowsOf(laidOut(thread));
        View mention = rows.get(ReelShareViewHolder.class);
        assertEquals("Mentioned you in their story", ((TextView) mention.findViewById(R.id.sender_info)).getText().toString());
        assertEquals(this.backend.standIn.baseUrl() + "media/mia_trailhead.jpg", ((ReelShareViewHolder) holderOf(thread, mention)).image.imageView.getUrl());
        assertEquals(View.GONE, mention.findViewById(R.id.message).getVisibility());

        View reply = rows.get(MyReelResponseQuotedContent.class);
        assertEquals("You replied to their story", ((TextView) reply.findViewById(R.id.sender_info)).getText().toString());
        assertEquals("what a view!", ((TextView) reply.findViewById(R.id.message)).getText().toString());

        // A reply to the viewer's story that is gone says so in place of its picture.
        View gone = rows.get(ReelReplyViewHolder.class);
        assertEquals("Replied to your story", ((TextView) gone.findViewById(R.id.sender_info)).getText().toString());
        assertEquals(View.VISIBLE, HashtagFollowButtonTest.withText(gone, "Story unavailable").getVisibility());

        View story = rows.get(StoryShareViewHolder.class);
        assertEquals("Sent mia.holt's story", ((TextView) story.findViewById(R.id.sender_info)).getText().toString());
        assertEquals("look who's there", ((TextView) story.findViewById(R.id.message)).getText().toString());
    }

    /** A tap on the viewer's reply to a story loads that story and opens the story viewer on the item replied to. */
    @Test
    public void storyRowOpensTheStoryViewerOnItsItem() throws Exception {
        com.dalnera.reels.fragment.ReelViewerFragment viewer = openRepliedStory();
        assertEquals("4", viewer.currentReel.getReelId());
        assertEquals("5401_4", viewer.currentReel.getCurrentItem().getId());
    }

    /** A shared product shows its seller, name and price in its row; a tap opens the product's page, which loads it. */
    @Test
    public void sharedProductShowsAndOpensItsPage() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread("Weekend hike");
        View product = rowsOf(laidOut(thread)).get(ProductShareViewHolder.class);
        assertEquals("harbor.goods", ((TextView) product.findViewById(R.id.username)).getText().toString());
        assertEquals("Linen Shirt", ((TextView) product.findViewById(R.id.caption)).getText().toString());
        assertEquals("$40 $55", ((TextView) product.findViewById(R.id.price)).getText().toString());
        assertEquals("for the hike?", ((TextView) product.findViewById(R.id.message)).getText().toString());

        DirectThreadTest.tap(product.findViewById(R.id.message_content), 10, 10);
        ProductDetailsFragment page = (ProductDetailsFragment) thread.getActivity().getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> page.adapter.product != null);
        assertEquals("77", page.adapter.product.getId());
    }

    /** A reply to a live video and an invitation to watch one show the broadcast's picture; a tap opens the live viewer. */
    @Test
    public void liveVideoRowsShowTheBroadcastAndOpenIt() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread("Weekend hike");
        Map<Class<?>, View> rows = rowsOf(laidOut(thread));
        View reply = rows.get(LiveVideoReplyContent.class);
        assertEquals("Replied to your live video", ((TextView) reply.findViewById(R.id.sender_info)).getText().toString());
        assertEquals("great live!", ((TextView) reply.findViewById(R.id.message)).getText().toString());
        View invite = rows.get(LiveViewerInviteViewHolder.class);
        assertEquals("Invited you to watch mia.holt's live video", ((TextView) invite.findViewById(R.id.sender_info)).getText().toString());
        assertEquals("mia.holt", ((TextView) invite.findViewById(R.id.reel_viewer_username)).getText().toString());
        assertEquals("12", ((TextView) invite.findViewById(R.id.iglive_view_count)).getText().toString());

        DirectThreadTest.tap(invite.findViewById(R.id.message_content), 10, 10);
        Intent opened = shadowOf(thread.getActivity()).getNextStartedActivity();
        assertEquals("com.dalnera.reels.fragment.ReelViewerFragment", opened.getStringExtra(ModalActivity.EXTRA_FRAGMENT_NAME));
        assertEquals("17901" + ReelViewerSource.DIRECT, opened.getBundleExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS)
                .getStringArrayList("ReelViewerFragment.ARGUMENTS_KEY_EXTRA_SELECTED_REEL_IDS").get(0));
    }

    /** The call a member started shows as an event; its "Tap to join" joins the call going on (the thread's answer names its server). */
    @Test
    public void callEventOffersToJoinTheCall() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
        DirectThreadFragment thread = DirectThreadTest.openThread("Weekend hike");
        TextView event = (TextView) rowsOf(laidOut(thread)).get(VideoCallEventViewHolder.class);
        assertEquals("mia.holt started a video chat. Tap to join.", event.getText().toString());
        android.text.Spanned text = (android.text.Spanned) event.getText();
        JoinCallSpan join = text.getSpans(0, text.length(), JoinCallSpan.class)[0];
        assertEquals("Tap to join.", text.subSequence(text.getSpanStart(join), text.getSpanEnd(join)).toString().trim());
        join.onClick(event);
        try {
            assertEquals(thread.threadId, LastSharedTarget.INSTANCE.getCurrentCallThreadId(thread.session, thread.getContext()));
            assertEquals("call-server-4", LastSharedTarget.INSTANCE.call.serverInfo);
        } finally {
            LastSharedTarget.INSTANCE.endCall();
        }
    }

    /** The story viewer on the story the viewer replied to in "Weekend hike", opened from the reply's row. */
    static com.dalnera.reels.fragment.ReelViewerFragment openRepliedStory() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread("Weekend hike");
        View reply = rowsOf(laidOut(thread)).get(MyReelResponseQuotedContent.class);
        DirectThreadTest.tap(reply.findViewById(R.id.message_content), 10, 10);
        waitFor(() -> shadowOf(thread.getActivity()).peekNextStartedActivity() != null);
        return (com.dalnera.reels.fragment.ReelViewerFragment) openedModal(thread.getActivity()).getSupportFragmentManager().getFragments().get(0);
    }

    // Tall enough for each row of the conversation to be laid out.
    static RecyclerView laidOut(DirectThreadFragment thread) {
        RecyclerView list = thread.messageList.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static Map<Class<?>, View> rowsOf(RecyclerView list) {
        Map<Class<?>, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.put(list.getChildViewHolder(list.getChildAt(i)).getClass(), list.getChildAt(i));
        }
        return rows;
    }

    private static Object holderOf(DirectThreadFragment thread, View row) {
        return thread.messageList.recyclerView.getChildViewHolder(row);
    }
}
