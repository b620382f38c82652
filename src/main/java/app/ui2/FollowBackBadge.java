/*
 * install keeps the viewer's session from the feed handler. For each profile header row,
 * bindFollowBackStatus finds the follow button; the first time, it adds a tagged TextView right
 * after the button in the same parent, and later finds that view again by its tag. getStatusName
 * picks a string name from the profile user's followedBy flag, and the badge is hidden whenever it
 * gives null. Binding must run on every rebind for the badge to stay current.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.FeedActionHandler;
import app.ui.ProfileHeaderRowAdapter;
import app.ui.User;
import app.ui.UserSession;

import info.greensoft.igplus.R;

/** The add-on's follow-back badge: beside the follow button of another person's profile, says whether that person follows the viewer. */
public class FollowBackBadge {
    private static final String BADGE_TAG = "ir_followback_badge";
    private static UserSession viewerSession;

    public static void install(FeedActionHandler feedActionHandler) {
        viewerSession = feedActionHandler.userSession;
    }

    public static void bindFollowBackStatus(ProfileHeaderRowAdapter adapter, View row) {
        View followButton = row.findViewById(R.id.row_profile_header_follow_button);
        // The badge goes in as a sibling, so a follow button without a ViewGroup parent gets none.
        if (followButton == null || !(followButton.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) followButton.getParent();
        TextView badge = (TextView) parent.findViewWithTag(BADGE_TAG);
        String status = getStatusName(adapter);
        if (status == null) {
            if (badge != null) {
                // Hidden rather than removed, so the same view is found by its tag next time.
                badge.setVisibility(View.GONE);
            }
            return;
        }
        if (badge == null) {
            badge = new TextView(row.getContext());
            badge.setTag(BADGE_TAG);
            // Index + 1 places the badge right after the button in its parent's child order.
            parent.addView(badge, parent.indexOfChild(followButton) + 1);
        }
        badge.setText(StringResolver.getString(status));
        badge.setVisibility(View.VISIBLE);
    }

    private static String getStatusName(ProfileHeaderRowAdapter adapter) {
        User user = adapter.user;
        // Null when access is not allowed, when the setting is off, or when install has not run.
        // It is also null when the row's session belongs to a different user than the installed
        // one, when the profile is the viewer's own, or when followedBy is unknown.
        if (!TrialManager.isAccessAllowed() || !AppSettings.isFollowbackStatusEnabled() || viewerSession == null
                || adapter.session == null || !TextUtils.equals(viewerSession.getUserId(), adapter.session.getUserId())
                || adapter.isSelfProfile || user == null || user.followedBy == null) {
            return null;
        }
        // followedBy is a Boolean, so null means not known; the returned name is turned into text
        // by StringResolver.
        return user.followedBy ? "ir_followback_follows_you" : "ir_followback_not_following_you";
    }
}
