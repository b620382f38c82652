/*
 * Builds a profile header adapter for a viewer looking at another user, turns the follow-back
 * setting on and installs the badge on the feed action handler. It then inflates the header row
 * and calls the badge binding directly. Flipping the other user's followedBy and binding the same
 * row again must change the text of the same badge view found by its tag.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.FeedActionHandler;
import app.ui.ProfileHeaderRowAdapter;
import app.ui.User;
import app.ui.UserSession;
import info.greensoft.igplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The follow-back badge beside the follow button of someone else's profile header. */
@RunWith(RobolectricTestRunner.class)
public class FollowBackBadgeTest {
    @Before
    public void setUp() throws Exception {
        AddonTestSupport.setUp();
    }

    @Test
    public void profileHeaderSaysWhetherThePersonFollowsTheViewer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the row is inflated, so the layout's themed attributes can
        // resolve.
        activity.setTheme(R.style.AppTheme);
        UserSession viewer = new UserSession(new User("1", "viewer"), "token");
        FollowBackBadge.install(new FeedActionHandler(viewer));
        AppSettings.setFollowbackStatusEnabled(true);
        ProfileHeaderRowAdapter adapter = new ProfileHeaderRowAdapter(activity, activity, viewer, null, null, false, false, "other", "Other", null);
        User other = new User("2", "other");
        other.followedBy = true;
        // The adapter's user field is set directly, and the badge binding takes followedBy from
        // this user.
        adapter.user = other;
        // The header row's layout as the adapter inflates it, then the badge step its getView runs on every row.
        View row = LayoutInflater.from(activity).inflate(R.layout.row_profile_header, new FrameLayout(activity), false);
        FollowBackBadge.bindFollowBackStatus(adapter, row);
        // The badge is found by its tag.
        TextView badge = (TextView) row.findViewWithTag("ir_followback_badge");
        assertEquals(activity.getString(R.string.ir_followback_follows_you), badge.getText().toString());
        other.followedBy = false;
        // Binding the same row again must update the badge view already found, since the old
        // reference is checked.
        FollowBackBadge.bindFollowBackStatus(adapter, row);
        assertEquals(activity.getString(R.string.ir_followback_not_following_you), badge.getText().toString());
    }
}
