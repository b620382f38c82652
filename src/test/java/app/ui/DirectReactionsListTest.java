/*
 * Likes a message and opens its likers' list. A thread opened from the inbox gets two quick taps
 * on its first message. The test lets the looper run for a second, then clicks the faces shown
 * under the message. It finds the reactions fragment among the activity's fragments, waits for its
 * one row and checks that the liker is the viewer. Done must then remove the fragment or finish
 * the activity.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In a conversation opened from the inbox, a tap on a liked message's faces opens the list of who liked it, over the thread; Done closes it. */
@RunWith(RobolectricTestRunner.class)
public class DirectReactionsListTest extends BackendTestSupport {
    @Test
    public void aLikedMessagesFacesOpenTheLikersList() throws Exception {
        DirectThreadFragment thread = DirectThreadTest.openThread();
        // row lays out the message list by hand, so its first child exists to be tapped.
        View bubble = row(thread).findViewById(R.id.direct_text_message_text_view);
        long time = SystemClock.uptimeMillis();
        // Two taps 100 ms apart: each is a down at its offset and an up 20 ms later, both at (10,
        // 10) in the bubble.
        for (long offset : new long[] {0, 100}) {
            bubble.dispatchTouchEvent(MotionEvent.obtain(time + offset, time + offset, MotionEvent.ACTION_DOWN, 10, 10, 0));
            bubble.dispatchTouchEvent(MotionEvent.obtain(time + offset, time + offset + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        // Running the looper for a second lets the double tap's handling and the like it sends
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        row(thread).findViewById(R.id.reactors).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DirectReactionsFragment reactions = null;
        // Keeps the last DirectReactionsFragment among the fragments; stays null if none was
        // added.
        for (Object fragment : thread.getActivity().getSupportFragmentManager().getFragments()) {
            reactions = fragment instanceof DirectReactionsFragment ? (DirectReactionsFragment) fragment : reactions;
        }
        // Copied into an effectively final variable so the lambda below can read it.
        DirectReactionsFragment shown = reactions;
        waitFor(() -> shown.adapter.getItemCount() == 1);
        RecyclerView list = shown.getView().findViewById(R.id.recycler_view);
        // measure(0, 0) passes unspecified size specs, and layout on a 1080×1920 frame creates the
        // children read below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(thread.mViewer.getUsername(), ((TextView) list.getChildAt(0).findViewById(R.id.row_user_username)).getText().toString());

        shown.getView().findViewById(R.id.header_done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done either removes the fragment or finishes its activity; either passes.
        assertTrue(!shown.isAdded() || thread.getActivity().isFinishing());
    }

    private static View row(DirectThreadFragment thread) {
        // The message list gets measured and laid out on each call, so the first child reflects
        // the current data.
        RecyclerView list = thread.messageList.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }
}
