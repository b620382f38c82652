/*
 * Builds profile-related fragments and fills their argument bundles. The privacy, email and
 * edit-profile helpers each put a few strings into a fresh Bundle. Both Bundle entry points funnel
 * into createUserDetailFragment(UserDetailArgs). That method restarts a performance marker,
 * decides whether the target is the signed-in user's own profile, and picks the fragment class
 * from that. The stored context is used only to resolve a theme attribute in that decision.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.dalnera.profile.fragment.AccountPrivacyOptionSheetFragment;
import com.dalnera.profile.fragment.UserDetailFragment;


import info.greensoft.igplus.R;

public final class ProfileFragmentFactory {
    private Context context;

    public ProfileFragmentFactory(Context context) {
        this.context = context;
    }

    public final BaseFragment createAccountPrivacyFragment(String userId) {
        Bundle bundle = new Bundle();
        // The account goes under the same session key that the detail builder uses for the
        // session's user id.
        bundle.putString("IgSessionManager.USER_ID", userId);
        AccountPrivacyOptionSheetFragment accountPrivacyOptionSheetFragment = new AccountPrivacyOptionSheetFragment();
        accountPrivacyOptionSheetFragment.setArguments(bundle);
        return accountPrivacyOptionSheetFragment;
    }

    public final BaseFragment createEmailVerificationFragment(String email, String sendSource) {
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("sendSource", sendSource);
        ConfirmEmailFragment fragment = new ConfirmEmailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final BaseFragment createEditProfileFragment(String entry) {
        Bundle bundle = new Bundle();
        bundle.putString("edit_profile_entry", entry);
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final ListViewFragment createProfileFragment(Bundle bundle) {
        UserDetailArgs userDetailArgs = new UserDetailArgs();
        // Every field is read from the incoming bundle, which must be non-null here. That same
        // bundle is kept as extraArgs and becomes the fragment's arguments unchanged.
        userDetailArgs.session = SessionFactory.fromBundle(bundle);
        userDetailArgs.userId = bundle.getString(ProfileLinkBuilder.EXTRA_USER_ID);
        userDetailArgs.userName = bundle.getString(ProfileLinkBuilder.EXTRA_USERNAME);
        userDetailArgs.fromModule = bundle.getString("module_name");
        userDetailArgs.shouldShowPhotoEdit = bundle.getBoolean("open_photo_editor");
        // Because extraArgs is never null on this path, Bundle callers skip the key-by-key bundle
        // that the args overload builds.
        userDetailArgs.extraArgs = bundle;
        return createUserDetailFragment(userDetailArgs);
    }

    public final ListViewFragment createUserDetailFragment(Bundle bundle) {
        // Delegates only, so the two Bundle entry points behave the same.
        return createProfileFragment(bundle);
    }

    public final ListViewFragment createUserDetailFragment(UserDetailArgs userDetailArgs) {
        // Restart the profile-open perf marker, ending any one still pending
        FeedCache markerRegistry = FeedCache.getInstance();
        String entryTrigger = userDetailArgs.entryTrigger;
        // A marker still open under the same key is removed and ended with a fixed code before a
        // new one starts, so at most one is tracked.
        if (markerRegistry.markers.containsKey(18284548)) {
            ((TracedEvent) markerRegistry.markers.remove(Integer.valueOf(18284548))).end((short) 111);
        }
        TracedEvent tracedEvent = new TracedEvent(18284548);
        markerRegistry.markers.put(18284548, tracedEvent);
        PerfLogger.instance.startMarker(tracedEvent.instanceKey);
        PerfLogger.instance.annotateMarker(tracedEvent.instanceKey, "trigger", entryTrigger);
        Context context = this.context;
        UserSession userSession = userDetailArgs.session;
        String userId = userDetailArgs.userId;
        String userName = userDetailArgs.userName;
        boolean isCurrentUser = false;
        // Without an id, the user is looked up by name in the cached users. A name not found there
        // counts as not the current user.
        if (userId == null) {
            User user = SessionHelper.instance.usersByName.get(userName);
            if (user != null ? EmployeeCheck.isCurrentUser(userSession, user.getId()) : false) {
                isCurrentUser = true;
            }
        } else {
            isCurrentUser = EmployeeCheck.isCurrentUser(userSession, userId);
        }
        // Even the current user gets the other-user fragment when the theme sets
        // canAccessSelfProfile to false; the attribute defaults to true.
        boolean showSelfProfile = isCurrentUser && ThemeUtil.resolveBoolean(context, R.attr.canAccessSelfProfile, true);
        // The photo editor may be requested only when the self profile will be shown; otherwise
        // the state check fails before any fragment is built.
        Preconditions.checkState(showSelfProfile || !userDetailArgs.shouldShowPhotoEdit, "Editing another user's profile pic is not allowed");
        UserDetailFragment fragment;
        if (showSelfProfile) {
            // Assignable to the UserDetailFragment variable, so ProfileFragmentInterface is a
            // subclass of it.
            fragment = new ProfileFragmentInterface();
        } else {
            fragment = new UserDetailFragment();
        }
        Bundle bundle = userDetailArgs.extraArgs;
        if (bundle == null) {
            Bundle bundle2 = new Bundle();
            // With no session, the session user id key is left out rather than stored as null.
            if (userDetailArgs.session != null) {
                bundle2.putString("IgSessionManager.USER_ID", userDetailArgs.session.userId);
            }
            bundle2.putString("UserDetailFragment.EXTRA_USER_ID", userDetailArgs.userId);
            bundle2.putString("UserDetailFragment.EXTRA_USER_NAME", userDetailArgs.userName);
            bundle2.putString("UserDetailFragment.EXTRA_FROM_MODULE", userDetailArgs.fromModule);
            bundle2.putParcelable("UserDetailFragment.EXTRA_AUTO_LAUNCH_REEL_PARAMS", userDetailArgs.autoLaunchReelParams);
            bundle2.putBoolean("UserDetailFragment.EXTRA_SHOW_USER_REQUEST_ROW", userDetailArgs.showUserRequestRow);
            bundle2.putParcelable("UserDetailFragment.EXTRA_SOURCE_MODEL_INFO_PARAMS", userDetailArgs.sourceModelInfoParams);
            bundle2.putString("UserDetailFragment.EXTRA_SEARCH_RANK_TOKEN", userDetailArgs.searchRankToken);
            // Hashtag keys are written only as a pair; with just one of id or name, neither is
            // stored.
            if (!(userDetailArgs.hashtagId == null || userDetailArgs.hashtagName == null)) {
                bundle2.putString("UserDetailFragment.EXTRA_HASHTAG_ID", userDetailArgs.hashtagId);
                bundle2.putString("UserDetailFragment.EXTRA_HASHTAG_NAME", userDetailArgs.hashtagName);
            }
            bundle2.putBoolean("SelfFragment.extra_show_edit_profile_photo", userDetailArgs.shouldShowPhotoEdit);
            bundle2.putBoolean("UserDetailFragment.EXTRA_IS_OPENING_PROFILE_TAB", userDetailArgs.isOpeningProfileTab);
            bundle2.putString("UserDetailFragment.EXTRA_ENTRY_TRIGGER", userDetailArgs.entryTrigger);
            bundle2.putBoolean("UserDetailFragment.EXTRA_SHOULD_AUTO_LAUNCH_HIGHLIGHTS_CREATION_FLOW", userDetailArgs.shouldAutoLaunchHighlights);
            bundle2.putParcelable("UserDetailFragment.EXTRA_ENTRY_INFO", userDetailArgs.entryInfo);
            bundle = bundle2;
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
