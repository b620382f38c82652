/*
 * Builds a call end screen by hand inside a live MainActivity. It wires the screen to a controller
 * whose callbacks write into arrays the test can read, then drives two end states in order: a
 * timeout, followed by leaving the call.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.model.videocall.VideoCallAudience;
import com.dalnera.video.videocall.analytics.VideoCallWaterfall;
import info.greensoft.igplus.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A call's end screen says why it ended: no answer offers to call again, leaving shows the call's length and asks how it went. */
@RunWith(RobolectricTestRunner.class)
public class CallEndScreenTest {
    @Test
    public void noAnswerCallsAgainAndLeavingAsksForFeedback() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The root is added to the activity's content view, so the stubs and the screen's views
        // belong to a real window.
        FrameLayout root = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(root);
        ViewStub endStub = new ViewStub(activity, R.layout.videocall_end_screen);
        ViewStub minimizedStub = new ViewStub(activity, R.layout.videocall_minimized_end);
        root.addView(endStub);
        root.addView(minimizedStub);
        // The stubs are wrapped in LazyViewStub and handed to the screen with the root.
        CallEndScreen screen = new CallEndScreen(activity, root, new LazyViewStub(minimizedStub), new LazyViewStub(endStub),
                new FeedbackListener(), new CallEndTouchListener(), activity.session.getUser());
        // Single-element arrays let the lambdas record what happened, since lambdas can only
        // capture effectively final locals.
        Object[] calledAgain = new Object[1];
        boolean[] dismissed = new boolean[1];
        VideoCallWaterfall waterfall = new VideoCallWaterfall("c1");
        CallEndController controller = new CallEndController(new VideoCallAudience(Collections.singletonList("2"), false, "amy", "me", null),
                screen, () -> waterfall, new CallEvents(target -> calledAgain[0] = target, "t1"), () -> dismissed[0] = true, new Handler(Looper.getMainLooper()));

        // A timeout with a duration of 0.
        controller.showEndState(CallEndReason.TIMEOUT, 0, false);
        CallEndViews views = screen.endScreenViews;
        assertEquals(activity.getString(R.string.videocall_no_answer), views.titleView.getText().toString());
        assertEquals(View.VISIBLE, views.callAgainControls.getView().getVisibility());
        views.callAgainButton.performClick();
        assertEquals("t1", calledAgain[0]);
        // Calling again leaves the controller not ended, so the same controller can show the next
        // end state.
        assertFalse(controller.ended);

        // 65000 ms is 65 seconds, that is one minute and five seconds, shown as "1:05".
        controller.showEndState(CallEndReason.LEFT, 65000, true);
        assertEquals(activity.getString(R.string.videocall_left), views.titleView.getText().toString());
        assertEquals("1:05", views.subtitleView.getText().toString());
        assertEquals(View.GONE, views.callAgainControls.getView().getVisibility());
        views.positiveButton.performClick();
        assertEquals(activity.getString(R.string.thanks), ShadowToast.getTextOfLatestToast());
        assertTrue(dismissed[0]);
        // The end screen's fades run on springs: they come to rest here, not in the next test.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }
}
