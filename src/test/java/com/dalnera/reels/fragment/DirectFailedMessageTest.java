/*
 * Drives a direct thread through a send that fails, then checks the ways out of it: a retry from
 * the status icon, a retry from a long press, and an unsend. Each test starts from failedSend. It
 * opens the thread and points the API URL system property at an address the send fails against. It
 * waits for the failed status, then points the URL back at the running backend so a retry can get
 * through. Options are chosen with DirectTestSupport.pick. Delivery is judged from the backend's
 * log of sent requests, and rows are read only after the list is laid out at 1080 by 1920.
 */
package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.stub.BackendStandIn;
import app.ui.DirectThreadFragment;
import app.ui.ThreadComposer;
import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message that could not be sent shows as failed; a tap on its status offers a retry, and the retried message goes out; unsent, it goes nowhere. */
@RunWith(RobolectricTestRunner.class)
public class DirectFailedMessageTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void failedMessageIsRetriedFromItsStatus() throws Exception {
        DirectThreadFragment thread = failedSend("are you there?");
        // The last row's status icon opens the options list that pick reads from.
        lastRow(thread).findViewById(R.id.action_icon).performClick();
        DirectTestSupport.pick("Retry");
        // Running the queued main-looper work lets the retry update the row before its status is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sending…", lastRowStatus(thread).getText().toString());
        // Six seconds of looper time let the queued send run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The log is copied into a list before streaming, so the scan walks a fixed snapshot; the
        // form-encoded body carries "are you there?" as text=are+you+there%3F.
        ViewerTestSupport.await(() -> new java.util.ArrayList<>(backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/text ")
                && s.contains("text=are+you+there%3F")));
        // Once sent, the status no longer reads "Sending…" but shows text that contains a digit.
        ViewerTestSupport.await(() -> lastRowStatus(thread).getText().toString().matches(".*\\d.*"));
    }

    /** A long press on a message that failed to send offers to unsend or retry it; retried, it goes out. */
    @Test
    public void failedMessageIsRetriedFromALongPress() throws Exception {
        DirectThreadFragment thread = failedSend("never mind");
        // The long press opens the same options list, which offers Unsend and Retry.
        longPressLastMessage(thread);
        DirectTestSupport.pick("Retry");
        // No idle comes between the pick and this wait, unlike the status-icon test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ViewerTestSupport.await(() -> new java.util.ArrayList<>(backend.standIn.sent).stream().anyMatch(s -> s.startsWith("POST direct_v2/threads/broadcast/text ")
                && s.contains("text=never+mind")));
    }

    /** Unsent from a long press once its retries are used up, a message that failed to send leaves the thread and is not tried again. */
    @Test
    public void failedMessageIsUnsentFromALongPress() throws Exception {
        DirectThreadFragment thread = failedSend("forget it");
        // With the URL failing again, every retry of the message also fails until the action queue
        // gives up on it.
        System.setProperty("igplus.api.url", "http://127.0.0.1:9/api/v1/");
        // The clientContext is kept so that both the queue entry and the row can be found again by
        // it.
        String sent = thread.adapter.items.stream().filter(row -> row.message != null && "forget it".equals(row.message.text)).findFirst().get().message.clientContext;
        // Each poll advances the looper one second so queued retries can run; the wait ends once
        // the session's action queue lists the message as failed.
        ViewerTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return app.ui.DirectActionQueue.getInstance(thread.session).failed.containsKey(sent);
        });
        // The URL goes back to the backend, so any resend after this point would reach it and show
        // up in the log checked at the end.
        System.setProperty("igplus.api.url", backend.standIn.baseUrl());
        RecyclerView list = thread.messageList.recyclerView;
        // The list must be laid out before a view holder can be looked up at the message's adapter
        // position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int at = thread.adapter.items.indexOf(thread.adapter.items.stream().filter(row -> row.message != null && sent.equals(row.message.clientContext)).findFirst().get());
        longPress(list.findViewHolderForAdapterPosition(at).itemView);
        DirectTestSupport.pick("Unsend");
        // Looper time, a real-time pause and a final idle give the unsend time to take effect
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(thread.adapter.items.stream().anyMatch(row -> row.message != null && "forget it".equals(row.message.text)));
        // Neither the first send nor any retry reached the backend with this text.
        assertFalse(new java.util.ArrayList<>(backend.standIn.sent).stream().anyMatch(s -> s.contains("text=forget+it")));
    }

    // The thread with the story's author, where the typed text could not be sent (the backend can't be reached meanwhile).
    private DirectThreadFragment failedSend(String text) throws Exception {
        DirectThreadFragment thread = DirectTestSupport.openThread();
        // Waits until the thread has loaded and is not refreshing, so the sent message lands in a
        // settled list.
        ViewerTestSupport.await(() -> thread.thread != null && !thread.refreshing);
        System.setProperty("igplus.api.url", "http://127.0.0.1:9/api/v1/");
        ThreadComposer composer = (ThreadComposer) thread.composer;
        composer.editText.setText(text);
        composer.sendButton.performClick();
        // The row's status text is the signal that the send failed.
        ViewerTestSupport.await(() -> "Failed to send. Tap to retry.".equals(lastRowStatus(thread).getText().toString()));
        System.setProperty("igplus.api.url", backend.standIn.baseUrl());
        return thread;
    }

    private static void longPressLastMessage(DirectThreadFragment thread) {
        longPress(lastRow(thread));
    }

    private static void longPress(View row) {
        View bubble = row.findViewById(R.id.direct_text_message_text_view);
        long time = android.os.SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is dispatched, with no ACTION_UP, and a second of looper time
        // passes, so the bubble sees a held press long enough to count as a long press.
        bubble.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // The last message's row: the emoji bar follows it.
    public static View lastRow(DirectThreadFragment thread) {
        RecyclerView list = thread.messageList.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The index counts the laid-out children: with five children, for example, it returns the
        // one at index 3.
        return list.getChildAt(list.getChildCount() - 2);
    }

    public static TextView lastRowStatus(DirectThreadFragment thread) {
        // The status view of the same row, where "Sending…" and the failure text appear.
        return (TextView) lastRow(thread).findViewById(R.id.message_status);
    }
}
