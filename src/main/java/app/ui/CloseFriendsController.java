/*
 * Gathers what the close friends feature needs from one fragment: its activity, an analytics
 * module, the close friends settings for the session and a loader bound to the fragment's
 * LoaderManager. The static helper then uses the stored activity to size and build a horizontal
 * avatar pile that pairs a user's picture with the close friends star.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class CloseFriendsController
{
    public final Activity activity;
    public final AnalyticsModule analyticsModule;
    public final CloseFriendsSettings closeFriendsSettings;
    public final DataLoader dataLoader;
    public final UserSession userSession;
    
    /**
     * Reads the activity and context from the fragment while constructing, so the fragment should
     * already be attached to its activity. The settings and the loader are built from that same
     * activity, context and session.
     */
    public CloseFriendsController(final AnalyticsModule analyticsModule, final BaseFragment fragment, final UserSession userSession) {
        this.activity = fragment.getActivity();
        this.analyticsModule = analyticsModule;
        this.closeFriendsSettings = new CloseFriendsSettings(fragment.getActivity(), userSession);
        this.dataLoader = new LoaderManagerDataLoader(fragment.getContext(), fragment.getLoaderManager());
        this.userSession = userSession;
    }
    
    // Stacks the user's avatar with the close friends star.
    public static Drawable createCloseFriendsPile(final CloseFriendsController closeFriendsController, final User user) {
        // This one pixel size goes both to the avatar drawable and to the stack as its item size.
        // The avatar is added first and the star second, and the stack draws them in that order.
        final int dimensionPixelSize = closeFriendsController.activity.getResources().getDimensionPixelSize(R.dimen.close_friends_pile_item_size);
        final ArrayList list = new ArrayList();
        list.add(new AvatarDrawable(dimensionPixelSize, 0, -1, 0, user.getProfilePicUrl()));
        list.add(RingDrawables.buildGreenGradientDrawable(closeFriendsController.activity, R.drawable.close_friends_star));
        return new AvatarStackDrawable(closeFriendsController.activity, (List)list, dimensionPixelSize, 0.33f, true, Orientation.HORIZONTAL);
    }
}
