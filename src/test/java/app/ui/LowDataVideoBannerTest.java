/*
 * One Robolectric test turns on a zero-rating config flag, brings the feed tab back, and checks
 * the VideoSettingBanner. It verifies the banner's text, its white background after a scroll, and
 * the bottom sheet its click opens.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With the carrier's free-data banner on, the home feed shows the autoplay banner; it turns white once scrolled, and a tap opens the video settings drawer. */
@RunWith(RobolectricTestRunner.class)
public class LowDataVideoBannerTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void theHomeFeedsBannerShowsAutoplayAndOpensTheDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The flag is set after the activity is already set up. Switching to Search and back to
        // the feed, then idling, lets the feed build its banner with the flag on.
        ConfigSource.getInstance(activity.session).getZeroRatingConfig().set("ig_select_free_data_banner", true);
        activity.switchToTab(TabType.SEARCH.toString());
        activity.switchToTab(TabType.FEED.toString());
        shadowOf(Looper.getMainLooper()).idle();
        VideoSettingBanner banner = ((MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString())).videoSettingBanner;
        assertNotNull(banner);
        assertEquals("Video autoplay on", banner.statusText.getText().toString());
        // The arguments follow the OnScrollListener order: first visible item 3, 2 visible, 10 in
        // total. A first row past 0 is expected to give the white transition background.
        banner.onScroll(null, 3, 2, 10);
        assertEquals(banner.toWhiteTransition, banner.bannerLayout.getBackground());
        banner.bannerLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the banner adds a fragment tagged "bottom_sheet".
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("bottom_sheet"));
    }
}
