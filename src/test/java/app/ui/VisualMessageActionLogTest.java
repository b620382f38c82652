/*
 * Checks the action log of an own disappearing photo, using backend data in which the thread file
 * gets two raven_media items appended by text replacement. One test goes from the inbox through
 * the thread screen to the photo's screenshot status and the priority log, then opens the
 * time-order log directly. Another test prepends an unknown action to the item's stored log, and a
 * third counts photo rows in the thread. open builds a ModalActivity from an intent that names the
 * fragment and carries the user, thread and item ids. text reads one view from a row the list has
 * already laid out.
 */
package app.ui;

import static app.ui.BackendTestSupport.openedModal;
import static app.ui.BackendTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.stub.BackendStandIn;
import com.dalnera.direct.fragment.visual.DirectVisualMessageActionLogChronologicalFragment;
import com.dalnera.direct.fragment.visual.DirectVisualMessageActionLogPriorityFragment;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A tap on the screenshot state of an own disappearing photo in a thread opens its action log: by priority, each recipient once with what matters most; in time order (opened by name), every action. */
@RunWith(RobolectricTestRunner.class)
public class VisualMessageActionLogTest {
    // The backend's data, with an own disappearing photo in ava.lind's thread that a recipient took a screenshot of, and
    // an older one whose summary is of a type that this client doesn't know.
    private final File data = BackendTestSupport.dataWith("direct_v2/threads/340282366841710300949128114477310087.json", thread -> thread.replace("]}}",
            ",{\"item_id\":\"29010\",\"user_id\":\"1\",\"timestamp\":1765000000000000,\"item_type\":\"raven_media\",\"visual_media\":{\"id\":\"29010_1\",\"media_type\":1,\"image_url\":\"http://127.0.0.1:9/raven_29010.jpg\"},\"expiring_media_action_summary\":{\"type\":\"raven_screenshot\",\"count\":1}}"
            + ",{\"item_id\":\"29011\",\"user_id\":\"1\",\"timestamp\":1764990000000000,\"item_type\":\"raven_media\",\"visual_media\":{\"id\":\"29011_1\",\"media_type\":1,\"image_url\":\"http://127.0.0.1:9/raven_29011.jpg\"},\"expiring_media_action_summary\":{\"type\":\"raven_saved\",\"count\":1}}]}}"));
    /**
     * Instance fields are initialized in textual order, so this.data is already built when the
     * rule is constructed; declaring the rule first would hand it null.
     */
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running(this.data);

    @Test
    public void theLogListsEachRecipientByPriorityAndEveryActionInTimeOrder() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        DirectInboxTest.rowNamed(inbox, "ava.lind").performClick();
        // The row click only records an intent on the inbox activity's shadow, so the test builds
        // the ModalActivity from that next started intent and keeps the controller to destroy the
        // screen later.
        ActivityController<ModalActivity> opened = Robolectric.buildActivity(ModalActivity.class, shadowOf(inbox.getActivity()).getNextStartedActivity()).setup();
        ModalActivity modal = opened.get();
        DirectThreadFragment thread = (DirectThreadFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // The message list fills from network answers, so this waits until the thread is loaded
        // and no refresh is in flight.
        waitFor(() -> thread.thread != null && !thread.refreshing);
        RecyclerView messages = thread.messageList.recyclerView;
        // A one-element array lets the lambda below store the found view, because locals captured
        // by a lambda must be effectively final.
        TextView[] screenshot = new TextView[1];
        waitFor(() -> {
            // Each poll measures again and lays out at 1080 by 4000, so items that arrived
            // meanwhile are bound as child views; only laid-out rows exist as children.
            messages.measure(0, 0);
            messages.layout(0, 0, 1080, 4000);
            for (int i = 0; i < messages.getChildCount(); i++) {
                TextView status = messages.getChildAt(i).findViewById(R.id.message_status);
                // Matched by prefix; if several statuses start with "Screenshot", the last child
                // checked wins.
                if (status != null && status.getText().toString().startsWith("Screenshot")) {
                    screenshot[0] = status;
                }
            }
            return screenshot[0] != null;
        });
        screenshot[0].performClick();
        // The screenshot tap opens another modal, and the priority log is taken as that modal's
        // first fragment.
        DirectVisualMessageActionLogPriorityFragment priority = (DirectVisualMessageActionLogPriorityFragment) openedModal(modal).getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = priority.getView().findViewById(R.id.recycler_view);
        // By priority each recipient appears once: amy with her screenshot, ben with Opened, plus
        // one Sent row, as the checks below expect.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("amy", text(rows, 0, R.id.direct_action_row_name));
        assertEquals("Screenshot", text(rows, 0, R.id.direct_action_row_status));
        assertEquals("ben", text(rows, 1, R.id.direct_action_row_name));
        assertEquals("Opened", text(rows, 1, R.id.direct_action_row_status));
        assertEquals("Sent", text(rows, 2, R.id.direct_action_row_status));
        priority.getView().findViewById(R.id.header_done_button).performClick();
        // The Done button finishes the log's own activity.
        assertTrue(priority.getActivity().isFinishing());
        // Closed, the thread screen stops listening for its thread's events.
        opened.pause().stop().destroy();

        // The time-order log is opened directly by fragment name with the same ids, not through a
        // tap.
        DirectVisualMessageActionLogChronologicalFragment chronological = (DirectVisualMessageActionLogChronologicalFragment) open(DirectVisualMessageActionLogChronologicalFragment.class.getName());
        // Four entries in time order; only positions 0, 1 and 3 are checked, so the entry at
        // position 2 is not pinned down.
        waitFor(() -> chronological.mRecyclerView.getAdapter().getItemCount() == 4);
        chronological.mRecyclerView.measure(0, 0);
        chronological.mRecyclerView.layout(0, 0, 1080, 1920);
        assertEquals("Sent", text(chronological.mRecyclerView, 0, R.id.direct_action_row_status));
        assertEquals("Opened by amy", text(chronological.mRecyclerView, 1, R.id.direct_action_row_status));
        assertEquals("Screenshot taken by amy", text(chronological.mRecyclerView, 3, R.id.direct_action_row_status));
    }

    @Test
    public void anActionOfAKindTheAppDoesNotKnowIsLeftOutOfTheLog() throws Exception {
        // The log holds, beside the four known actions, one of a newer kind than this app knows.
        Path log = new File(this.data, "direct_v2/threads/340282366841710300949128114477310087/items/29010/action_log.json").toPath();
        // The unknown entry is prepended by text replacement of the opening bracket, and the file
        // is written back before the log is opened.
        Files.write(log, new String(Files.readAllBytes(log), StandardCharsets.UTF_8).replace("[", "[{\"action_type\": \"raven_reacted\", \"timestamp\": 1765690030000000},").getBytes(StandardCharsets.UTF_8));
        DirectVisualMessageActionLogChronologicalFragment chronological = (DirectVisualMessageActionLogChronologicalFragment) open(DirectVisualMessageActionLogChronologicalFragment.class.getName());
        // Still four rows, the same count as without the extra action, so the unknown action is
        // left out and the first rows are unchanged.
        waitFor(() -> chronological.mRecyclerView.getAdapter().getItemCount() == 4);
        chronological.mRecyclerView.measure(0, 0);
        chronological.mRecyclerView.layout(0, 0, 1080, 1920);
        assertEquals("Sent", text(chronological.mRecyclerView, 0, R.id.direct_action_row_status));
        assertEquals("Opened by amy", text(chronological.mRecyclerView, 1, R.id.direct_action_row_status));
    }

    @Test
    public void aPhotoWhoseSummaryIsOfAnUnknownTypeShowsWithTheThread() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        DirectInboxTest.rowNamed(inbox, "ava.lind").performClick();
        DirectThreadFragment thread = (DirectThreadFragment) openedModal(inbox.getActivity()).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> thread.thread != null && !thread.refreshing);
        RecyclerView messages = thread.messageList.recyclerView;
        messages.measure(0, 0);
        // Laid out 6000 tall so that both appended photos, including the older one, are bound as
        // children.
        messages.layout(0, 0, 1080, 6000);
        int photos = 0;
        for (int i = 0; i < messages.getChildCount(); i++) {
            photos += messages.getChildViewHolder(messages.getChildAt(i)) instanceof DirectVisualMessageViewHolder ? 1 : 0;
        }
        // The count of two includes the photo whose summary type this client does not know, so
        // that item still gets a visual message row.
        assertEquals(2, photos);
    }

    /**
     * Returns Object so that each caller casts to the fragment class it named; the fragment is
     * found with that name as its tag.
     */
    private static Object open(String fragmentName) {
        Bundle arguments = new Bundle();
        // User "1" matches the user_id of the appended items, which makes them the signed-in
        // user's own messages.
        arguments.putString(SessionFactory.USER_ID_KEY, "1");
        arguments.putString(ActionLogLoader.ARGUMENT_THREAD_ID, "340282366841710300949128114477310087");
        arguments.putString(ActionLogLoader.ARGUMENT_ITEM_ID, "29010");
        Intent intent = new Intent().putExtra(ModalActivity.EXTRA_FRAGMENT_NAME, fragmentName).putExtra(ModalActivity.EXTRA_FRAGMENT_ARGUMENTS, arguments);
        return Robolectric.buildActivity(ModalActivity.class, intent).setup().get().getSupportFragmentManager().findFragmentByTag(fragmentName);
    }

    private static String text(RecyclerView rows, int position, int id) {
        // findViewHolderForAdapterPosition finds only laid-out rows, so callers measure and lay
        // out the list first.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
