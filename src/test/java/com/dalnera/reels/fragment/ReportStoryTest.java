package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;

import app.FeedItemHider;
import app.stub.BackendStandIn;
import app.ui.PostOptionsMenuTest;
import app.ui.ReelItem;
import app.ui.ReelViewerHolder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The menu of a friend's story, opened from the home feed's stories tray: Report thanks the user and the reported item leaves the story, which shows the next one. */
@RunWith(RobolectricTestRunner.class)
public class ReportStoryTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    private ReelItem reported;

    @After
    public void unhide() {
        if (reported != null) {
            FeedItemHider.getInstance().setHidden(reported.media, false);
        }
    }

    @Test
    public void reportingAFriendsItemHidesIt() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("101");
        ReelItem first = reported = viewer.currentReel.getItems().get(0);
        int count = viewer.currentReel.getItems().size();
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        ViewerTestSupport.await(() -> viewer.pagerAdapter.getItemState(first).imageLoaded);
        holder.toolbarHolder.menuButton.performClick();
        PostOptionsMenuTest.pick(viewer.getString(info.greensoft.igplus.R.string.report_options));

        assertEquals(viewer.getString(info.greensoft.igplus.R.string.report_thanks_toast_msg), ShadowToast.getTextOfLatestToast());
        ViewerTestSupport.await(() -> viewer.currentReel.getItems().size() == count - 1 && !viewer.currentReel.getItems().contains(first));
        // The viewer shows the item that followed it.
        assertEquals(viewer.currentReel.getItems().get(0).getId(), ((ReelViewerHolder) viewer.mViewPager.currentView.getTag()).reelItem.getId());
        // No loading ring of the options stays.
        assertEquals(android.view.View.GONE, viewer.mLoadingOverlay.getVisibility());
    }
}
