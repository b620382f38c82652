package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import app.stub.BackendStandIn;
import com.dalnera.reels.fragment.DirectFailedMessageTest;
import com.dalnera.modal.ModalActivity;
import info.greensoft.igplus.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A message that can't be sent is given up; tried again, the thread is fetched anew and its open screen reloads it. */
@RunWith(RobolectricTestRunner.class)
public class DirectThreadEventsTest {
    /**
     * Compared with equals against each recorded request line, so only exact fetches of this
     * thread are counted.
     */
    private static final String THREAD = "GET /api/v1/direct_v2/threads/340282366841710300949128114477310087/";

    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theOpenThreadReloadsWhenItIsFetchedAgain() throws Exception {
        DirectInboxFragment inbox = DirectInboxTest.openInbox();
        DirectInboxTest.rowNamed(inbox, "ava.lind").performClick();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, shadowOf(inbox.getActivity()).getNextStartedActivity()).setup().get();
        DirectThreadFragment thread = (DirectThreadFragment) modal.getSupportFragmentManager().getFragments().get(0);
        // The count taken later assumes that the first load and any refresh have finished.
        waitFor(() -> thread.thread != null && !thread.refreshing);

        System.setProperty("igplus.api.url", "http://127.0.0.1:9/api/v1/");
        ThreadComposer composer = (ThreadComposer) thread.composer;
        composer.editText.setText("still there?");
        composer.sendButton.performClick();
        // The queue sends it three times, then gives up.
        for (int attempt = 0; attempt < DirectActionQueue.MAX_ATTEMPTS; attempt++) {
            // Polled once per attempt, so every attempt has ended in the failed status before the
            // clock moves on.
            waitFor(() -> "Failed to send. Tap to retry.".equals(DirectFailedMessageTest.lastRowStatus(thread).getText().toString()));
            // Moves the main looper 11 seconds ahead, so queue work posted with a delay up to that
            // length runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        }
        // The newest message's clientContext is its key in the queue; once it is absent there, the
        // queue has given up.
        waitFor(() -> !DirectActionQueue.getInstance(thread.session).isQueued(((DirectMessage) lastMessage(thread)).clientContext));
        System.setProperty("igplus.api.url", backend.standIn.baseUrl());
        long fetched = backend.standIn.requests.stream().filter(THREAD::equals).count();

        DirectFailedMessageTest.lastRow(thread).findViewById(R.id.action_icon).performClick();
        ListView options = DirectInboxTest.dialogList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        int retry = 0;
        // The option is found by label, so its place in the dialog list does not matter.
        while (!"Retry".equals(String.valueOf(options.getAdapter().getItem(retry)))) {
            retry++;
        }
        options.performItemClick(null, retry, retry);
        // Fetched again by the refresh, then by the open screen that its event reloads.
        waitFor(() -> backend.standIn.requests.stream().filter(THREAD::equals).count() == fetched + 2 && !thread.refreshing);
        assertEquals(fetched + 2, backend.standIn.requests.stream().filter(THREAD::equals).count());
    }

    private static Object lastMessage(DirectThreadFragment thread) {
        // The newest message is the last element of the thread's list in ShareContext; an empty
        // list would throw here.
        java.util.List<Object> messages = ShareContext.getInstance(thread.session).findThread(thread.getThreadKey()).getMessages();
        return messages.get(messages.size() - 1);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round runs pending main-looper tasks and then sleeps 10 ms so background work can
        // progress, giving at most 1500 rounds, about 15 s of sleep.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition that never holds fails the test instead
        // of passing quietly.
        assertTrue(done.getAsBoolean());
    }
}
