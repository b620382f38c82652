/*
 * Scrolls the home feed until a video post with a watch-more button appears, clicks it, and checks
 * that the recorded intent targets WatchAndLeadActivity. That activity is then built from the same
 * intent. Its web view must have loaded the lead-form URL, and a drag that starts just below the
 * top offset and moves down half the configured video height must finish it.
 */
package com.dalnera.watchandmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import X.WatchAndMoreConfig;
import app.stub.BackendStandIn;
import app.ui.MainFeedFragment;
import app.ui.MediaGroupHolder;
import app.ui.TabType;
import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A feed video's "watch more" button opens the video over its lead form; dragging the video down dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class WatchAndLeadTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void watchMoreOpensTheLeadFormUnderTheVideo() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        View launchButton = null;
        for (int i = 0; launchButton == null && i < 400; i++) {
            Thread.sleep(20);
            feed.getListView().setSelection(i / 5);
            shadowOf(Looper.getMainLooper()).idle();
            for (int child = 0; child < feed.getListView().getChildCount(); child++) {
                Object holder = feed.getListView().getChildAt(child).getTag();
                launchButton = holder instanceof MediaGroupHolder && ((MediaGroupHolder) holder).watchAndMore.button != null ? ((MediaGroupHolder) holder).watchAndMore.button : launchButton;
            }
        }
        launchButton.performClick();
        // Robolectric's shadow only records the click's intent and does not launch it, so the
        // activity is built explicitly below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchAndLeadActivity.class.getName(), intent.getComponent().getClassName());

        WatchAndLeadActivity screen = Robolectric.buildActivity(WatchAndLeadActivity.class, intent).setup().get();
        WebView form = screen.findViewById(R.id.watchandlead_lead_form);
        assertEquals("http://127.0.0.1/more", shadowOf(form).getLastLoadedUrl());

        View root = screen.findViewById(R.id.watchandlead_root);
        // With, say, a top offset of 100 and a video height of 600, the finger goes down at y 110
        // and moves to 410.
        float top = WatchAndMoreConfig.getTopOffset(screen) + 10;
        float down = top + WatchAndMoreConfig.getConfigExtras(intent.getExtras()).getInt(WatchAndMoreConfig.CONFIG_VIDEO_HEIGHT) / 2f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, top, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, down, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, down, 0));
        assertTrue(screen.isFinishing());
    }
}
