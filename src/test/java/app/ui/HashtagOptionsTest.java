package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dalnera.mainactivity.MainActivity;
import info.greensoft.igplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "..." of a home feed post from a followed hashtag offers to share or report the hashtag; a report is thanked for. */
@RunWith(RobolectricTestRunner.class)
public class HashtagOptionsTest extends BackendTestSupport {
    @Test
    public void hashtagPostsMenuReportsTheHashtag() throws Exception {
        MainActivity activity = startApp();
        // ben's carousel 204_102 reaches the feed through the followed hashtag #sunset.
        FeedProfileHeaderHolder header = (FeedProfileHeaderHolder) CommentThreadTest.feedPostsView(activity, "204_102", R.id.row_feed_profile_header).getTag();
        assertEquals("#sunset", header.profileName.getText().toString());

        header.getMoreButton().performClick();
        PostOptionsMenuTest.pick(activity.getString(R.string.report_hashtag_mark_as_inappropriate));
        PostOptionsMenuTest.pick(activity.getString(R.string.report_hashtag_is_inappropriate));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertNotNull(HashtagFollowButtonTest.withText(thanks.getWindow().getDecorView(), activity.getString(R.string.report_hashtag_confirmation_title)));
    }
}
