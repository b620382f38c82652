package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import app.stub.BackendStandIn;
import app.ui.ExperimentValue;
import app.ui.ReelViewerHolder;
import app.ui.StoryUnitViewHolder;
import app.ui.TrayInViewerFragment;
import info.greensoft.igplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A swipe up in the viewer, opened from the home feed's tray, opens its tray; the suggested tab loads from the backend and a tap jumps to that story. */
@RunWith(RobolectricTestRunner.class)
public class TrayInViewerTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    /** One arm of the choice for a swipe up (ReelViewerFragment.onSwipeUp): the tray, where the default opens the reply composer. */
    @Before
    public void swipeUpOpensTheTray() {
        ExperimentValue.override("swipeUpOpensTrayInViewer", true);
    }

    @After
    public void swipeUpBackToItsDefault() {
        ExperimentValue.override("swipeUpOpensTrayInViewer", null);
    }

    @Test
    public void swipeUpOpensTheTrayAndASuggestedStoryPlays() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        View page = ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).mediaContainer;
        // An upward drag at x 150, from y 400 to 50, is the gesture onSwipeUp reacts to.
        ViewerTestSupport.drag(page, 150, 400, 50);
        shadowOf(Looper.getMainLooper()).idle();
        TrayInViewerFragment tray = null;
        // The tray is a child fragment of one of the viewer's sheets, so each sheet's child
        // manager is searched, and the last match wins.
        for (Fragment sheet : viewer.getFragmentManager().getFragments()) {
            for (Fragment fragment : sheet.getChildFragmentManager().getFragments()) {
                if (fragment instanceof TrayInViewerFragment) {
                    tray = (TrayInViewerFragment) fragment;
                }
            }
        }
        assertNotNull(tray);
        assertEquals("[101, 102, 17900123, 105, 106]", tray.adapter.tray.toString());

        tray.getView().findViewById(R.id.secondary_stories).performClick();
        final TrayInViewerFragment shown = tray;
        ViewerTestSupport.await(() -> shown.adapter.tray.contains("103"));
        // Without a measure and layout pass the list has bound no rows, and
        // findViewHolderForAdapterPosition would return null for position 0.
        shown.trayView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        shown.trayView.layout(0, 0, 320, 200);
        ((StoryUnitViewHolder) shown.trayView.findViewHolderForAdapterPosition(0)).contentHolder.rootView.performClick();
        ViewerTestSupport.await(() -> "103".equals(viewer.currentReel.getId()));
        assertEquals("9301_103", ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).reelItem.getId());
    }
}
