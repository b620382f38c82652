package app.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.model.hashtag.Hashtag;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "..." of a home feed post from a followed hashtag offers to share or report the hashtag; a report is thanked for. */
@RunWith(RobolectricTestRunner.class)
public class HashtagOptionsTest extends BackendTestSupport {
    @Test
    public void hashtagPostsMenuReportsTheHashtag() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFeedFragment feed = (MainFeedFragment) activity.getSupportFragmentManager().findFragmentByTag(TabType.FEED.toString());
        UserSession session = activity.session;
        FeedItem item = new FeedItem();
        item.id = "m1";
        item.media = new Media();
        item.media.id = "m1";
        item.media.user = item.user = new User("2", "friend");
        item.media.hashtag = new Hashtag("sunset", "17");
        item.media.hashtag.L = "sunset";
        item.media.hashtag.followStatus = FollowStatus.FollowStatusFollowing;
        FeedProfileHeaderBinder binder = new FeedProfileHeaderBinder(activity, session, null, feed.feedActionHandler, false);
        View header = FeedProfileHeaderBinder.createView(activity, new FrameLayout(activity));
        MediaHolder2 holder = (MediaHolder2) header.getTag();
        binder.bind(holder, item.media, new CarouselState(item), 0, false, false, null, null, session, feed, false);

        holder.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.report_hashtag_mark_as_inappropriate));
        PostOptionsMenuTest.pick(activity.getString(R.string.report_hashtag_is_inappropriate));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertNotNull(HashtagFollowButtonTest.withText(thanks.getWindow().getDecorView(), activity.getString(R.string.report_hashtag_confirmation_title)));
    }
}
