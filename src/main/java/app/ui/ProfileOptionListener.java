/*
 * Handles a click in the profile overflow dialog. The clicked position selects a BannerEntry from
 * options, and its ProfileOption picks one action. Every action reads its user, session, fragment
 * and controllers from the shared ProfileActionContext. After the switch, whatever option was
 * chosen, an ig_user_option_picked event records the option name, the position and the user's id.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProfileOptionListener implements DialogInterface.OnClickListener {
    public final ProfileActionContext owner;
    /**
     * BannerEntry items in the same order as the dialog rows, since the click position indexes
     * this list directly.
     */
    private final List options;

    public ProfileOptionListener(ProfileActionContext profileActionContext, List options) {
        this.owner = profileActionContext;
        this.options = options;
    }

    /**
     * Inserts the viewed user's username into the fixed profile URL template; both the copy and
     * the share options use it.
     */
    public static String buildProfileUrl(ProfileOptionListener profileOptionListener) {
        return StringFormatter.format("https://www.dalnera.com/%s/", profileOptionListener.owner.user.getUsername());
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A position outside the list throws before any action runs.
        ProfileOption option = (ProfileOption) ((BannerEntry) this.options.get(which)).option;
        switch (option) {
            case FAVORITE: {
                ProfileActionContext profileActionContext = this.owner;
                // The event name is chosen from the state before the toggle, so turning
                // notifications on logs turn_on_post_notifications.
                profileActionContext.logAction(profileActionContext.user.hasPostNotifications() ? "turn_off_post_notifications" : "turn_on_post_notifications");
                FavoriteManager.getInstance(this.owner.session).toggleFavorite(this.owner.user, ProfileActionContext.getContext(this.owner));
                break;
            }
            case FAVORITE_STORY: {
                ProfileActionContext profileActionContext = this.owner;
                profileActionContext.logAction(profileActionContext.user.hasStoryNotifications() ? "turn_off_story_notifications" : "turn_on_story_notifications");
                FavoriteManager instance = FavoriteManager.getInstance(this.owner.session);
                User user = this.owner.user;
                Context context = ProfileActionContext.getContext(this.owner);
                // Read once, before the flip, because it decides both the new local value and the
                // request name: with story notifications on, the flag becomes false and
                // unfavorite_for_stories is sent.
                boolean hasStoryNotifications = user.hasStoryNotifications();
                // Flip the story subscription locally before the request is sent
                user.favoriteForStories = !hasStoryNotifications;
                user.notifyChanged();
                ApiRequest createRequest = FavoriteRequestFactory.createRequest(instance.session, user, hasStoryNotifications ? "unfavorite_for_stories" : "favorite_for_stories");
                // FavoriteCallback gets the manager, user and context to handle the response.
                createRequest.callback = new FavoriteCallback(instance, user, context);
                RequestExecutor.getInstance().schedule(createRequest);
                break;
            }
            case BLOCK:
                // The user block listener is passed in, so the dialog's outcome is reported back
                // through this context.
                BlockUserDialog.showBlockDialog(this.owner.context, this.owner.session, this.owner.user, EmployeeCheck.isEmployee(this.owner.session), this.owner.userStateListener);
                break;
            case ADD_TO_CLOSE_FRIENDS: {
                CloseFriendsFlowHelper closeFriendsFlowHelper = new CloseFriendsFlowHelper(this.owner.fragment.getActivity(), this.owner.session);
                CommentLoaderManager commentLoaderManager = new CommentLoaderManager(ProfileActionContext.getContext(this.owner), this.owner.feedback);
                User user = this.owner.user;
                AnalyticsModule analyticsModule = this.owner.analyticsModule;
                CloseFriendsSource source = CloseFriendsSource.PROFILE_ACTIONS;
                // The intro dialog runs the add action once it is confirmed
                if (CloseFriendsFlowHelper.shouldShowNux(closeFriendsFlowHelper.session)) {
                    CloseFriendsFlowHelper.showNux(closeFriendsFlowHelper.activity, closeFriendsFlowHelper.session, new AddCloseFriendTask(closeFriendsFlowHelper, commentLoaderManager, user, analyticsModule, source));
                } else {
                    closeFriendsFlowHelper.controller.addToCloseFriends(commentLoaderManager, user, analyticsModule, source);
                }
                // Logged whether or not the intro dialog was shown.
                this.owner.logAction("add_favorite");
                break;
            }
            case REMOVE_FROM_CLOSE_FRIENDS: {
                CloseFriendsSettings closeFriendsSettings = this.owner.closeFriendsController;
                ActionScheduler commentLoaderManager = new CommentLoaderManager(ProfileActionContext.getContext(this.owner), this.owner.feedback);
                User user = this.owner.user;
                AnalyticsModule analyticsModule = this.owner.analyticsModule;
                // The request gets an empty list and a one-element list holding this user's id,
                // and it runs through a CommentLoaderManager built on the owner's LoaderManager.
                List arrayList = new ArrayList();
                arrayList.add(user.getId());
                ApiRequest create = CloseFriendsRequests.create(closeFriendsSettings.session, analyticsModule, CloseFriendsSource.PROFILE_ACTIONS, new ArrayList(), arrayList);
                create.callback = new CloseFriendsRemoveCallback(closeFriendsSettings, user);
                commentLoaderManager.schedule(create);
                break;
            }
            case REPORT:
                this.owner.logAction("report");
                new ReportOptionsDialog(this.owner.fragment.getActivity(), this.owner.analyticsModule, this.owner.user, this.owner.session, this.owner.navigator).show();
                break;
            case DIRECT_MESSAGE:
                this.owner.directController.openDirect("more_menu");
                break;
            case DIRECT_SHARE: {
                this.owner.logAction("send_profile_as_message");
                AccessibilityAnnouncer.create(this.owner.fragment).addParam("user_id", this.owner.user.getId()).send();
                // The share sheet is a PROFILE message for this user's id, built from
                // FacepileFactory's inbox controller and shown as a fragment bottom sheet.
                DirectShareSheet shareSheet = FacepileFactory.instance.getInboxController().createThread(this.owner.session, this.owner.user.getId(), MessageType.PROFILE, this.owner.analyticsModule).build();
                FragmentBottomSheet.create(ProfileActionContext.getContext(this.owner)).show(shareSheet);
                break;
            }
            case DIRECT_ACCEPT:
                // DirectAcceptCallback wraps this listener, which is how the result callback later
                // reaches the owner's loading dialog.
                FacepileFactory.instance.accept(this.owner.session, this.owner.user.getId(), new DirectAcceptCallback(this));
                break;
            case COPY_URL:
                this.owner.logAction("copy_profile_url");
                ClipboardUtil.copyToClipboard(this.owner.context, buildProfileUrl(this));
                // The confirmation toast uses the fragment's context, while copying uses the
                // stored context.
                Toast.makeText(ProfileActionContext.getContext(this.owner), R.string.copy_profile_url_confirmation, Toast.LENGTH_LONG).show();
                break;
            case MUTE: {
                OverflowLogger.log(this.owner.analyticsModule, OverflowEvent.MUTE_OPTION_SELECTED, this.owner.user, null, "profile_overflow_menu");
                MuteCallbackAdapter muteCallbackAdapter = new MuteCallbackAdapter(this);
                // The success and error callbacks share one MuteCallbackAdapter built on this
                // listener. The dialog lists the helper's items with its listener and can be
                // dismissed with back or by touching outside.
                MuteDialogHelper muteDialogHelper = new MuteDialogHelper(this.owner.context, this.owner.user, new MuteOptions(this.owner.analyticsModule, this.owner.user, "profile_overflow_menu", this.owner.session, new MuteSuccessCallback(muteCallbackAdapter), new MuteErrorCallback(muteCallbackAdapter)));
                new DialogBuilder(muteDialogHelper.context).setTitle(MuteDialogHelper.getPositiveLabel(muteDialogHelper)).setTitleStyle(R.style.DialogTitleText).setItems(MuteDialogHelper.getItems(muteDialogHelper), muteDialogHelper.listener).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
                break;
            }
            case ACCOUNT_DETAILS: {
                // Opens account details by replacing the current fragment in the owner's activity.
                FragmentNavigator fragmentNavigator2 = new FragmentNavigator(this.owner.activity);
                FeatureLogger.instance.log();
                fragmentNavigator2.fragment = new TabbedAccountDetailsFragment();
                fragmentNavigator2.replace();
                break;
            }
            case BLOCK_STORY:
                // Unlike BLOCK, this uses the story block listener, with the source "profile".
                this.owner.presenter.showBlockDialog(this.owner.user, this.owner.storyStateListener, "profile", true, false);
                break;
            case SHARE_URL: {
                this.owner.logAction("share_profile_url");
                String profileUrl = buildProfileUrl(this);
                // A plain-text ACTION_SEND carries the URL. ShareIntentFactory wraps it with an
                // event name, the extras map and the module name before it is launched.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", profileUrl);
                HashMap hashMap = new HashMap();
                hashMap.put("url", profileUrl);
                hashMap.put("media_owner_id", this.owner.user.getId());
                hashMap.put("option", "PROFILE");
                ActivityLauncher.startActivity(ShareIntentFactory.create(this.owner.activity, intent, "share_to_system_sheet_success", hashMap, this.owner.analyticsModule.getModuleName()), this.owner.activity);
                break;
            }
            // Options without a case do nothing here but are still logged below.
            default:
                break;
        }
        // The user's id is sent in the media_id field.
        AnalyticsEventBuilder.create("ig_user_option_picked", this.owner.analyticsModule).addField("option", option.name()).addInt("pos", which).addField("media_id", this.owner.user.getId()).send();
    }
}
