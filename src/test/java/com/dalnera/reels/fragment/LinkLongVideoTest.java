/*
 * Drives the story viewer through its own-story menu to the option that links a long video, then
 * follows the started intent into a modal activity and checks the more-options fragment it hosts.
 * The viewer opens from tray ring "1", the current page's menu button is clicked and the option is
 * picked by its string resource. The modal is then built from the next started intent. The test
 * waits until the options fragment has loaded the channel list and selected an item.
 */
package com.dalnera.reels.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import app.stub.BackendStandIn;
import app.ui.PostOptionsMenuTest;
import app.ui.ReelViewerHolder;
import com.dalnera.modal.ModalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu of one's own story, opened from the home feed's stories tray, links a long video to it: the more-options screen lists the viewer's channel and picks its first video. */
@RunWith(RobolectricTestRunner.class)
public class LinkLongVideoTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void ownStoryMenuLinksTheFirstVideoOfTheChannel() throws Exception {
        ReelViewerFragment viewer = ViewerTestSupport.openFromTray("1");
        ReelViewerHolder holder = (ReelViewerHolder) viewer.mViewPager.currentView.getTag();
        holder.toolbarHolder.menuButton.performClick();
        PostOptionsMenuTest.pick(viewer.getString(info.greensoft.igplus.R.string.igtv_link_video));

        // The menu pick only starts an intent, so the modal is built and set up by hand from that
        // intent.
        Intent intent = shadowOf(viewer.getActivity()).getNextStartedActivity();
        ModalActivity modal = Robolectric.buildActivity(ModalActivity.class, intent).setup().get();
        ReelMoreOptionsFragment options = null;
        // Keeps the last ReelMoreOptionsFragment found; if none is hosted, options stays null and
        // the wait below throws on it.
        for (Fragment fragment : modal.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReelMoreOptionsFragment) {
                options = (ReelMoreOptionsFragment) fragment;
            }
        }
        // Copied into an effectively final local so the lambda passed to await can read it.
        ReelMoreOptionsFragment shown = options;
        ViewerTestSupport.await(() -> Boolean.TRUE.equals(shown.hasIgtvItems) && shown.selectedIgtvMediaId != null);
        // The selected id must be the first item of the channel the backend returns.
        assertEquals("301_1", shown.selectedIgtvMediaId);
        assertEquals(true, this.backend.standIn.requests.contains("GET /api/v1/igtv/channel/"));
    }
}
