/*
 * Bundles what the profile overflow actions need: the activity, fragment, session, viewed user,
 * analytics module and several controllers, plus a BlockUserHelper and a loading dialog built
 * here. Static helpers read context, resources and strings from the fragment, and logAction
 * reports an action together with the user's follow state.
 */
package app.ui;

import android.support.v4.app.LoaderManager;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

public final class ProfileActionContext {
    public final FragmentActivity activity;
    public final Context context;
    public final AnalyticsModule analyticsModule;
    public final ListViewFragment fragment;
    public final ProfileCallbacks directController;
    public final LoadingDialog loadingDialog;
    public final ProfileNavigator navigator;
    /**
     * Field initializers run before the constructor body, so both block listeners receive this
     * before any constructor-assigned field is set.
     */
    public final BlockBottomSheetListener storyStateListener = new StoryBlockListener(this);
    public final ProfileFeedController mediaState;
    public final BlockUserHelper presenter;
    public final LoaderManager feedback;
    public final UserSession session;
    public final CloseFriendsSettings closeFriendsController;
    public final BlockDialogListener userStateListener = new UserBlockListener(this);
    public final User user;

    public final void logAction(String action) {
        // Only FollowStatusFollowing maps to FOLLOWING; every other status logs NOT_FOLLOWING.
        ProfileActionLogger.logAction(this.fragment, action, this.user.followStatus == FollowStatus.FollowStatusFollowing ? FollowState.FOLLOWING : FollowState.NOT_FOLLOWING, this.user.getId(), null, null);
    }

    public static Context getContext(ProfileActionContext profileActionContext) {
        return profileActionContext.fragment.getContext();
    }

    public static Resources getResources(ProfileActionContext profileActionContext) {
        return profileActionContext.fragment.getResources();
    }

    public static String getString2(ProfileActionContext profileActionContext, int resId) {
        return profileActionContext.fragment.getString(resId);
    }

    public static BannerEntry newOption(ProfileOption option, CharSequence label) {
        return new BannerEntry(option, label);
    }

    public ProfileActionContext(FragmentActivity activity, Context context, ListViewFragment fragment, UserSession session, User user, ProfileFeedController mediaState, ProfileNavigator navigator, AnalyticsModule analyticsModule, ProfileCallbacks directController, CloseFriendsSettings closeFriendsController, LoaderManager feedback) {
        this.activity = activity;
        this.context = context;
        // fragment must be assigned before the loading dialog below, which takes its context from
        // the fragment.
        this.fragment = fragment;
        this.session = session;
        this.user = user;
        this.mediaState = mediaState;
        // The helper uses the context argument, while the dialog uses the fragment's context.
        this.presenter = new BlockUserHelper(context, session);
        this.loadingDialog = new LoadingDialog(getContext(this));
        this.loadingDialog.setMessage(getContext(this).getString(R.string.loading));
        this.navigator = navigator;
        this.analyticsModule = analyticsModule;
        this.directController = directController;
        this.closeFriendsController = closeFriendsController;
        this.feedback = feedback;
    }
}
