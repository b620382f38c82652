package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import app.stub.BackendStandIn;
import com.dalnera.mainactivity.MainActivity;
import com.dalnera.util.report.ReportWebViewActivity;
import info.greensoft.igplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reporting another's post from its options menu: spam is sent at once with thanks, "inappropriate" opens the web report page. */
@RunWith(RobolectricTestRunner.class)
public class ReportPostTest {
    @Rule
    public final BackendStandIn.Running backend = new BackendStandIn.Running();

    @Test
    public void reportsSpamFromThePostMenu() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        UserSession session = activity.session;
        Media media = new Media();
        media.id = "m2";
        media.user = new User("21", "friend");
        FeedProfileHeaderBinder binder = new FeedProfileHeaderBinder(activity, session, null, feed.feedActionHandler, false);
        MediaHolder2 holder = (MediaHolder2) FeedProfileHeaderBinder.createView(activity, new FrameLayout(activity)).getTag();
        binder.bind(holder, media, new CarouselState(new FeedItem()), 0, false, false, null, null, session, feed, false);

        holder.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.report_options));
        PostOptionsMenuTest.pick(activity.getString(R.string.report_option_spam));
        assertEquals(activity.getString(R.string.report_thanks_toast_msg), ShadowToast.getTextOfLatestToast());
        CommentThreadTest.waitFor(() -> this.backend.standIn.requests.contains("POST /api/v1/media/m2/flag_media/"));

        holder.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.report_options));
        PostOptionsMenuTest.pick(activity.getString(R.string.report_option_inappropriate));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBundleExtra(ReportWebViewActivity.EXTRA_REQUEST).getString("WebViewRequest.url")
                .endsWith("/media/m2/flag/?media_id=m2&source_name=" + feed.getModuleName()));
    }
}
