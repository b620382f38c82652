package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.ModalActivity;
import com.dalnera.simplewebview.SimpleWebViewActivity;
import com.dalnera.util.report.ReportWebViewActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting: a feed post's options menu sends spam at once with thanks and opens the web report page for
 * "inappropriate"; an account's profile menu sends spam about the account, and opens the account's web report page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportPostTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void reportsAPostFromTheFeedAndAnAccountFromItsProfile() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed fragment is found by its tab's tag, and its items arrive asynchronously.
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        BackendTestSupport.waitFor(() -> !feed.adapter.feedItems.isEmpty());
        // The first profile header row's holder supplies the more button for both post reports.
        FeedProfileHeaderHolder header = (FeedProfileHeaderHolder) FeedPostRowTest.find(feed.getListView(), R.id.row_feed_profile_header).getTag();

        header.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.report_options));
        PostOptionsMenuTest.pick(activity.getString(R.string.report_option_spam));
        // The toast is checked before the flag request is awaited, so it is shown without waiting
        // for the backend.
        assertEquals(activity.getString(R.string.report_thanks_toast_msg), ShadowToast.getTextOfLatestToast());
        CommentThreadTest.waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/media/201_101/flag_media/"));

        header.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.report_options));
        PostOptionsMenuTest.pick(activity.getString(R.string.report_option_inappropriate));
        // The inappropriate choice starts ReportWebViewActivity; its request URL ends with the
        // post's flag page and the feed's module name as source_name.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBundleExtra(ReportWebViewActivity.EXTRA_REQUEST).getString("WebViewRequest.url")
                .endsWith("/media/201_101/flag/?media_id=201_101&source_name=" + feed.getModuleName()));

        // The account's reports go through the profile menu's report abuse entry instead of a
        // post's options.
        ModalActivity modal = ProfileMenuTest.openAmysProfile(activity);
        ProfileMenuTest.pickOption(modal, modal.getString(R.string.flag_report_abuse));
        PostOptionsMenuTest.pick(modal.getString(R.string.report_option_spam));
        // As with media, the trailing space after flag_user keeps a longer path from matching.
        CommentThreadTest.waitFor(() -> this.backend.standIn.sent.stream().anyMatch(s -> s.startsWith("POST users/101/flag_user ") && s.contains("reason_id=1")));
        ProfileMenuTest.pickOption(modal, modal.getString(R.string.flag_report_abuse));
        PostOptionsMenuTest.pick(modal.getString(R.string.report_option_inappropriate));
        Intent userPage = shadowOf(modal).getNextStartedActivity();
        // The account's web page starts SimpleWebViewActivity, not ReportWebViewActivity, and its
        // URL is matched only by the flag path.
        assertEquals(SimpleWebViewActivity.class.getName(), userPage.getComponent().getClassName());
        assertTrue(userPage.getBundleExtra(SimpleWebViewActivity.EXTRA_REQUEST).getString("WebViewRequest.url").contains("/users/101/flag/?"));
    }
}
