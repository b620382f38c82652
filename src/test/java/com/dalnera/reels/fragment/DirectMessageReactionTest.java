/*
 * Checks that a double tap likes a direct message and that the heart takes the like back. The test
 * opens a thread through DirectThreadTest and fires two synthetic taps 100 ms apart on the first
 * message's bubble. It then reads both the message's likers and the row's reaction bar. The row is
 * fetched again after each change, so the checks read the view that is currently bound.
 */
package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.stub.BackendStandIn;
import app.ui.DirectMessage;
import app.ui.DirectThreadFragment;
import info.greensoft.igplus.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A double tap on a message likes it: the viewer's face shows under it; a tap on the filled heart takes the like back. */
@RunWith(RobolectricTestRunner.class)
public class DirectMessageReactionTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void doubleTapLikesAMessageAndTheHeartTakesItBack() throws Exception {
        DirectThreadFragment thread = app.ui.DirectThreadTest.openThread();
        View row = row(thread, 0);
        View bubble = row.findViewById(R.id.direct_text_message_text_view);
        tap(bubble, 0);
        // The second tap starts 100 ms after the first; together the two taps make the double tap.
        tap(bubble, 100);
        // Looper time lets the like apply to the model and the row before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Message 0 is the model behind the row at child index 0.
        DirectMessage first = (DirectMessage) thread.thread.messages.get(0);
        assertTrue(first.likers.contains(thread.mViewer));
        row = row(thread, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.direct_reactions_bar_container).getVisibility());
        // A single reactor face, the viewer's.
        assertEquals(1, ((LinearLayout) row.findViewById(R.id.reactors)).getChildCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.like_heart).getVisibility());

        // The unlike is checked straight after the click, with no idle.
        row.findViewById(R.id.like_heart).performClick();
        assertTrue(first.likers.isEmpty());
        assertEquals(View.GONE, row(thread, 0).findViewById(R.id.direct_reactions_bar_container).getVisibility());
    }

    private static View row(DirectThreadFragment thread, int index) {
        RecyclerView list = thread.messageList.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The index counts laid-out child views, not adapter positions.
        return list.getChildAt(index);
    }

    private static void tap(View view, long offset) {
        // The offset shifts both events, and each up comes 20 ms after its down: tap(b, 0) then
        // tap(b, 100) gives downs at t and t+100.
        long time = SystemClock.uptimeMillis() + offset;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
