/*
 * Builds and shows the option menus for a story item in the viewer, and runs the requests behind
 * some of the choices. The instance holds the activity, wrappers around the host fragment's
 * fragment and loader managers, resources and the item. The static build methods turn that state
 * into lists of localized labels. showOptionsDialog pairs a list with a click listener in a
 * cancelable dialog, and each public show method supplies its own list and listener. Actions such
 * as saving, adding to highlights and editing a branded-content tag build an API request, attach a
 * callback and schedule it, usually after a progress dialog is shown.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.dalnera.pendingmedia.model.BrandedContentTag;
import com.dalnera.reels.fragment.ReelViewerFragment;

import info.greensoft.igplus.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ReelOptionsDialog {
    /**
     * Passed as the tag when save requests are created.
     */
    private static final String TAG = "ReelOptionsDialog";
    public final Activity activity;
    public final AnalyticsModule module;
    public final UserSession userSession;
    public final BaseFragment hostFragment;
    public final FragmentManagerCompat fragmentManager;
    public final ComposerCallbacks loaderManager;
    private final FeedTextLayouts textStyler;
    public final ComposerSettings reelOptionsSource;
    public final FeedSettings reelSource;
    public final ReelItem reelItem;
    public final PageRequestState mediaCache;
    /**
     * Handed to the branded-content edit callback when a tag is edited.
     */
    private ReelViewerFragment viewerFragment;
    public final Resources resources;
    public final String moduleName;
    public final ReelItemModel sessionStore;
    public final OptionsCallbacks optionsCallbacks;
    /**
     * Replaced by showOptionsDialog each time a menu is opened.
     */
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * These three labels are set only by the sponsored branch of buildAdOrReportOptions and hold
     * the exact objects placed in that list. The other branch leaves them unchanged, so they keep
     * an earlier value or stay null.
     */
    public CharSequence hideAdItem;
    public CharSequence reportAdItem;
    public CharSequence sponsoredLabelItem;

    public ReelOptionsDialog(Activity activity, BaseFragment hostFragment, AnalyticsModule module, Resources resources, ReelItemModel reelItemModel, ReelItem sponsoredItem, ComposerSettings reelOptionsSource, FeedSettings feedSettings, String moduleName, UserSession userSession, PageRequestState mediaCache, ReelViewerFragment viewerFragment, FeedTextLayouts textStyler, OptionsCallbacks optionsCallbacks) {
        this.activity = activity;
        this.hostFragment = hostFragment;
        // Both wrappers are created once, from the host fragment's managers as they are at
        // construction.
        this.fragmentManager = new FragmentManagerCompat(hostFragment.mFragmentManager);
        this.loaderManager = new ComposerCallbacks(hostFragment.getLoaderManager());
        this.module = module;
        this.resources = resources;
        this.sessionStore = reelItemModel;
        this.reelItem = sponsoredItem;
        this.reelOptionsSource = reelOptionsSource;
        this.reelSource = feedSettings;
        this.moduleName = moduleName;
        this.userSession = userSession;
        this.mediaCache = mediaCache;
        this.viewerFragment = viewerFragment;
        this.textStyler = textStyler;
        this.optionsCallbacks = optionsCallbacks;
    }

    public final void showBroadcastOptions(BroadcastTarget broadcastTarget, DialogInterface.OnDismissListener dismissListener, ViewerOptionsTarget viewerOptionsTarget, boolean fromAdTray) {
        ComposerSettings reelOptionsSource = this.reelOptionsSource;
        ReelItem reelItem = this.reelItem;
        UserSession userSession = this.userSession;
        // The open event is logged with the item id and the session user id before the dialog is
        // built.
        MediaAnalytics.logReportAction(reelOptionsSource, reelItem.getId(), userSession.userId, ReportEventName.IG_REPORT_ACTION_OPEN_BROADCAST_DIALOG);
        // Building this list also fills the sponsored label fields when the item is an eligible
        // ad.
        showOptionsDialog(this, buildAdOrReportOptions(this), new BroadcastOptionsListener(this, broadcastTarget, fromAdTray, dismissListener, viewerOptionsTarget), dismissListener).show();
    }

    public final void showReshareOptions(DialogInterface.OnDismissListener dismissListener, ReshareTarget reshareTarget, HighlightTarget highlightTarget, FeedSettings feedSettings) {
        showOptionsDialog(this, buildStoryOptions(this, feedSettings), new ReshareOptionsListener(this, feedSettings, reshareTarget, highlightTarget, dismissListener), dismissListener).show();
    }

    public static void saveStory(ReelItem sponsoredItem, Context context, FragmentManagerCompat fragmentManagerCompat, ComposerCallbacks dialogControlHandler, DialogInterface.OnDismissListener dismissListener) {
        // An item with a music overlay is refused with a toast, and no request or progress dialog
        // is started.
        if (sponsoredItem.hasMusicOverlay()) {
            Toast.makeText(context, R.string.music_overlay_cant_save_story_alert, Toast.LENGTH_SHORT).show();
            return;
        }
        // This passes true, whereas showSaveDialog passes false for the same kind of item; both
        // pass TAG.
        ApiRequest request = StoryShareDialogs.createSaveRequest(context, sponsoredItem, true, TAG);
        request.callback = new SaveStoryCallback(fragmentManagerCompat, dismissListener, context, sponsoredItem);
        // The progress dialog is shown before the request is scheduled, on the same fragment
        // manager the callback receives.
        PopupManager.showProgressDialog(fragmentManagerCompat);
        CommentLoaderManager.schedule(context, dialogControlHandler, request);
    }

    public final void showHighlightOptions(DialogInterface.OnDismissListener dismissListener, HighlightTarget highlightTarget, ViewerOptionsTarget viewerOptionsTarget) {
        showOptionsDialog(this, buildHighlightMenuOptions(this), new HighlightOptionsListener(this, dismissListener, highlightTarget, viewerOptionsTarget), dismissListener).show();
    }

    public static void notifyDismissed(FragmentManagerCompat fragmentManagerCompat, DialogInterface.OnDismissListener dismissListener) {
        // A null listener is allowed. A non-null one is called with a null dialog, so it must not
        // rely on its argument. The fragment-manager work is then posted to the main thread.
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
        MainThreadHelper.post(new DismissRunnable(fragmentManagerCompat));
    }

    public static void addToHighlights(ReelOptionsDialog reelOptionsDialog) {
        PopupManager.showProgressDialog(reelOptionsDialog.fragmentManager);
        // A fresh loader wrapper is built here instead of using the loaderManager field.
        ComposerCallbacks loaderManager = new ComposerCallbacks(reelOptionsDialog.hostFragment.getLoaderManager());
        UserSession userSession = reelOptionsDialog.userSession;
        User userModel = reelOptionsDialog.reelItem.user;
        // The tray request is for the item's owner, not the session user.
        ApiRequest request = ProfileHighlightsRequests.createTrayRequest(userSession, userModel, "profile_highlights_tray_story_viewer");
        request.callback = new ProfileHighlightsCallback(reelOptionsDialog.activity, reelOptionsDialog.fragmentManager, userSession);
        CommentLoaderManager.schedule(reelOptionsDialog.activity, loaderManager, request);
    }

    public static void showDeleteConfirm(ReelRingState reelRingState, ReelItem reelItem, Context context, FragmentManagerCompat fragmentManagerCompat, ComposerCallbacks dialogControlHandler, AnalyticsModule moduleProvider, DialogInterface.OnDismissListener dismissListener, UserSession userSession, ReshareTarget reshareTarget) {
        int titleRes;
        int messageRes;
        // Videos get the video title and message, and every other item gets the photo strings.
        if (reelItem.isVideo()) {
            titleRes = R.string.delete_video_title;
            messageRes = R.string.delete_video_message;
        } else {
            titleRes = R.string.delete_photo_title;
            messageRes = R.string.delete_photo_message;
        }
        // Only the positive button starts the delete. Cancel just gets the dismiss listener.
        new DialogBuilder(context).setTitle(titleRes).setMessage(messageRes).setPositiveButton(R.string.delete, new DeleteClickListener(reshareTarget, reelRingState, reelItem, context, fragmentManagerCompat, dialogControlHandler, userSession, dismissListener, moduleProvider)).setNegativeButton(R.string.cancel, new CancelClickListener(dismissListener)).create().show();
    }

    public static Dialog showOptionsDialog(ReelOptionsDialog reelOptionsDialog, CharSequence[] charSequenceArr, DialogInterface.OnClickListener onClickListener, DialogInterface.OnDismissListener dismissListener) {
        reelOptionsDialog.dismissListener = dismissListener;
        // The dialog can be closed with back or by touching outside. Its dismiss listener receives
        // this instance.
        return new DialogBuilder(reelOptionsDialog.activity).setItems(charSequenceArr, onClickListener).setCancelable(true).setCanceledOnTouchOutside(true).setOnDismissListener(new OptionsDismissListener(reelOptionsDialog)).create();
    }

    public static void showRemoveHighlightDialog(Context context, ReelRingState reelRingState, FeedItem reelItem, DialogInterface.OnDismissListener dismissListener, UserSession userSession, ComposerCallbacks dialogControlHandler, FeedSettings moduleName) {
        // Checks whether the item is still in the session user's cached reel, which selects the
        // "active" message variant. This assumes the cache returns a reel for that id.
        boolean contains = BroadcastCache.getInstance(userSession).getReel(userSession.userId).items.contains(reelItem);
        int titleRes;
        int buttonRes;
        int messageRes;
        if (reelItem.isVideo()) {
            titleRes = R.string.remove_video_highlight_title;
            buttonRes = R.string.remove_video_highlight_button;
            messageRes = contains ? R.string.remove_video_highlight_message_active : R.string.remove_video_highlight_message;
        } else {
            titleRes = R.string.remove_photo_highlight_title;
            buttonRes = R.string.remove_photo_highlight_button;
            messageRes = contains ? R.string.remove_photo_highlight_message_active : R.string.remove_photo_highlight_message;
        }
        new DialogBuilder(context).setTitle(titleRes).setMessage(messageRes).setCancelable(true).setCanceledOnTouchOutside(true).setPositiveButton(buttonRes, new RemoveHighlightClickListener(context, reelRingState, reelItem, dialogControlHandler, userSession, moduleName)).setNegativeButton(R.string.cancel, new CancelClickListener(dismissListener)).setOnDismissListener(dismissListener).create().show();
    }

    public static void openViewerOptions(ReelOptionsDialog reelOptionsDialog, ViewerOptionsTarget viewerOptionsTarget) {
        // The flag is set before the viewer list opens.
        viewerOptionsTarget.controller.optionsShowing = true;
        // The viewer list is opened for the reel id held by sessionStore.
        FeedRingResolver.instance.openViewerList(reelOptionsDialog.userSession, reelOptionsDialog.activity, reelOptionsDialog.sessionStore.reelId, null, "viewer_options");
    }

    public static void editBrandedContentTag(ReelOptionsDialog reelOptionsDialog, DialogInterface.OnDismissListener dismissListener, BrandedContentTag brandedContentTag) {
        BrandedContentEditHelper brandedContentEditHelper = new BrandedContentEditHelper(reelOptionsDialog.activity, reelOptionsDialog.userSession, reelOptionsDialog.fragmentManager, reelOptionsDialog.loaderManager, reelOptionsDialog.reelItem.media);
        brandedContentEditHelper.tag = brandedContentTag;
        ReelViewerFragment reelViewerFragment = reelOptionsDialog.viewerFragment;
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(brandedContentEditHelper.session);
        requestBuilder.method = HttpMethod.POST;
        // Example: media id m and type t give the path media/m/edit_media/?media_type=t.
        requestBuilder.path = PatternHolder.format("media/%s/edit_media/?media_type=%s", brandedContentEditHelper.media.getId(), brandedContentEditHelper.media.getMediaType());
        ApiRequestBuilder builder = requestBuilder.addParam("media_id", brandedContentEditHelper.media.getId()).addParam("device_id", DeviceInfo.getDeviceId(brandedContentEditHelper.context)).setResponseParser(ReelEditResponse.class).signed();
        // sponsor_tags is added only when shouldSendTags agrees. If serialization throws
        // IOException, the error is logged and the request is still sent without tags.
        if (BrandedContentHelper.shouldSendTags(brandedContentEditHelper.editState, brandedContentEditHelper.tag)) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                builder.addParam("sponsor_tags", BrandedContentHelper.toJson(brandedContentEditHelper.tag, brandedContentEditHelper.editState));
            } catch (IOException e) {
                ErrorLogger.logException("REEL_EDIT_HELPER", new IllegalArgumentException("Unable to parse branded content tag", e));
            }
        }
        ApiRequest request = builder.build();
        request.callback = new BrandedContentEditCallback(brandedContentEditHelper, dismissListener, reelViewerFragment);
        CommentLoaderManager.schedule(brandedContentEditHelper.context, brandedContentEditHelper.loaderManager, request);
    }

    public static void showShareToFacebookPrompt(ReelItem sponsoredItem, Activity activity, UserSession userSession, DialogInterface.OnDismissListener dismissListener, FacebookShareCallback facebookShareCallback) {
        // The seen flag is saved before the dialog appears, so the prompt counts as seen even if
        // it is dismissed at once.
        ProfileSettings.getInstance(userSession).prefs.edit().putBoolean("has_seen_story_share_to_facebook_dialog", true).apply();
        new DialogBuilder(activity).setTitle(R.string.share_to_facebook_title).setMessage(sponsoredItem.isVideo() ? R.string.share_video_to_facebook_message : R.string.share_photo_to_facebook_message).setCancelable(true).setCanceledOnTouchOutside(true).useFacebookStyle().setPositiveButton(R.string.share, new ShareToFacebookPromptClickListener(facebookShareCallback, sponsoredItem)).setNegativeButton(R.string.not_now, new NotNowClickListener(dismissListener)).setOnDismissListener(dismissListener).create().show();
    }

    public static void showRemoveFromFacebookDialog(ReelItem sponsoredItem, Activity activity, DialogInterface.OnDismissListener dismissListener, FacebookShareCallback facebookShareCallback) {
        // This dialog has no title or message, only a positive button and the dismiss listener.
        new DialogBuilder(activity).setCancelable(true).setCanceledOnTouchOutside(true).useFacebookStyle().setPositiveButton(R.string.remove_from_facebook_ok, new RemoveFromFacebookClickListener(facebookShareCallback, sponsoredItem)).setOnDismissListener(dismissListener).create().show();
    }

    public static void showShareToFacebookDialog(ReelItem sponsoredItem, Activity activity, DialogInterface.OnDismissListener dismissListener, FacebookShareCallback facebookShareCallback) {
        // Uses the same click listener as the prompt, with the title string as the button label.
        new DialogBuilder(activity).setCancelable(true).setCanceledOnTouchOutside(true).useFacebookStyle().setPositiveButton(R.string.share_to_facebook_title, new ShareToFacebookPromptClickListener(facebookShareCallback, sponsoredItem)).setOnDismissListener(dismissListener).create().show();
    }

    public static void showSaveDialog(ReelItem sponsoredItem, Activity activity, FragmentManagerCompat fragmentManagerCompat, ComposerCallbacks dialogControlHandler, DialogInterface.OnDismissListener dismissListener, OptionsCallbacks optionsCallbacks) {
        // Passes false, unlike saveStory. Its callback also receives optionsCallbacks, and there
        // is no music-overlay check here.
        ApiRequest request = StoryShareDialogs.createSaveRequest(activity, sponsoredItem, false, TAG);
        request.callback = new SaveShareCallback(fragmentManagerCompat, dismissListener, sponsoredItem, optionsCallbacks, activity);
        PopupManager.showProgressDialog(fragmentManagerCompat);
        CommentLoaderManager.schedule(activity, dialogControlHandler, request);
    }

    /**
     * Always three entries in this order: delete, save video or photo, and share as post.
     */
    public static CharSequence[] buildDeleteSaveShareOptions(ReelOptionsDialog reelOptionsDialog) {
        List arrayList = new ArrayList();
        arrayList.add(reelOptionsDialog.resources.getString(R.string.delete));
        arrayList.add(reelOptionsDialog.reelItem.isVideo() ? reelOptionsDialog.resources.getString(R.string.save_video) : reelOptionsDialog.resources.getString(R.string.save_photo));
        arrayList.add(reelOptionsDialog.resources.getString(R.string.share_as_post));
        return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
    }

    /**
     * The first two entries of buildDeleteSaveShareOptions: delete and save video or photo.
     */
    public static CharSequence[] getSuggestedOptions(ReelOptionsDialog reelOptionsDialog) {
        List arrayList = new ArrayList();
        arrayList.add(reelOptionsDialog.resources.getString(R.string.delete));
        arrayList.add(reelOptionsDialog.reelItem.isVideo() ? reelOptionsDialog.resources.getString(R.string.save_video) : reelOptionsDialog.resources.getString(R.string.save_photo));
        return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
    }

    /**
     * A broadcast gets delete only once it is no longer active. Any other item gets delete and
     * save, then optional entries. Settings is always appended last, so the list is never empty.
     * Example: a photo viewed by a non-business user, with reshare allowed and eligible, a feed
     * other than direct reshare and the theme flag unset, gives delete, save photo, send to
     * direct, share as post, then the link-video entry if available, then settings.
     */
    public static CharSequence[] buildStoryOptions(ReelOptionsDialog reelOptionsDialog, FeedSettings feedSettings) {
        List arrayList;
        if (reelOptionsDialog.reelItem.isBroadcast()) {
            arrayList = new ArrayList();
            if (!reelOptionsDialog.reelItem.broadcast.status.isActive()) {
                arrayList.add(reelOptionsDialog.resources.getString(R.string.delete));
            }
        } else {
            arrayList = new ArrayList();
            arrayList.add(reelOptionsDialog.resources.getString(R.string.delete));
            arrayList.add(reelOptionsDialog.reelItem.isVideo() ? reelOptionsDialog.resources.getString(R.string.save_video) : reelOptionsDialog.resources.getString(R.string.save_photo));
            // All three must hold: the preference, which defaults to true when unset; an audience
            // other than favorites; and the item allowing reshare.
            if (ProfileSettings.getInstance(reelOptionsDialog.userSession).prefs.getBoolean("allow_story_reshare", true) && reelOptionsDialog.reelItem.getAudience() != FavoritesGroup.FAVORITES && reelOptionsDialog.reelItem.canReshare()) {
                arrayList.add(reelOptionsDialog.resources.getString(R.string.send_to_direct));
            }
            // Hidden when opened from a direct story reshare, or when the theme attribute is
            // false. The attribute defaults to true when the theme does not define it.
            if (feedSettings != FeedSettings.DIRECT_STORY_RESHARE && ThemeAttributes.getBoolean(reelOptionsDialog.activity, R.attr.reelOptionsAllowFeedCreation, true)) {
                arrayList.add(reelOptionsDialog.resources.getString(R.string.share_as_post));
            }
            // Where long video is available, the story's more options link one of the viewer's own videos to it.
            if (IgtvAvailabilityUtils.isAvailable(reelOptionsDialog.activity)) {
                arrayList.add(reelOptionsDialog.resources.getString(R.string.igtv_link_video));
            }
            // Only business accounts get partner entries: remove and edit when a partner is
            // tagged, otherwise tag.
            if (reelOptionsDialog.userSession.getCurrentUser().isBusiness()) {
                if (reelOptionsDialog.reelItem.hasBusinessPartner()) {
                    arrayList.add(reelOptionsDialog.resources.getString(R.string.remove_business_partner));
                    arrayList.add(reelOptionsDialog.resources.getString(R.string.edit_partner));
                } else {
                    arrayList.add(reelOptionsDialog.resources.getString(R.string.tag_business_partner));
                }
            }
        }
        arrayList.add(reelOptionsDialog.resources.getString(R.string.reel_settings_title));
        return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
    }

    public static CharSequence[] buildAdOrReportOptions(ReelOptionsDialog reelOptionsDialog) {
        List arrayList = new ArrayList();
        // An eligible ad gets exactly three entries: hide ad and report ad, both tinted red, and a
        // sponsored label with the sponsor as subtitle. It gets no report or highlight entries.
        if (reelOptionsDialog.reelItem.isSponsored() && reelOptionsDialog.reelSource.allowsAds()) {
            CharSequence item = reelOptionsDialog.textStyler.tint(reelOptionsDialog.resources.getString(R.string.hide_ad), R.color.red_4);
            reelOptionsDialog.hideAdItem = item;
            arrayList.add(item);
            item = reelOptionsDialog.textStyler.tint(reelOptionsDialog.resources.getString(R.string.report_ad), R.color.red_4);
            reelOptionsDialog.reportAdItem = item;
            arrayList.add(item);
            FeedTextLayouts feedTextLayouts = reelOptionsDialog.textStyler;
            String sponsoredTitle = reelOptionsDialog.resources.getString(R.string.sponsored_label_dialog_title);
            Media fullMediaObject = reelOptionsDialog.reelItem.media;
            item = feedTextLayouts.withSubtitle(sponsoredTitle, fullMediaObject.getSponsor());
            reelOptionsDialog.sponsoredLabelItem = item;
            arrayList.add(item);
        } else {
            // Report is always the first non-ad entry. Explore adds show less; top live adds it
            // only when the experiment flag is on.
            arrayList.add(reelOptionsDialog.resources.getString(R.string.report_options));
            if (reelOptionsDialog.reelSource.equals(FeedSettings.EXPLORE)) {
                arrayList.add(reelOptionsDialog.resources.getString(R.string.stories_show_less));
            } else if (reelOptionsDialog.reelSource.equals(FeedSettings.TOP_LIVE) && ComposerExperiments.topLiveShowLess.get().booleanValue()) {
                arrayList.add(reelOptionsDialog.resources.getString(R.string.live_videos_show_less));
            }
            if (reelOptionsDialog.reelItem.hasBusinessPartner()) {
                arrayList.add(reelOptionsDialog.resources.getString(R.string.sponsor_tag_dialog_title));
            }
            // The media null check comes first because the tag lookup needs a media object.
            if (reelOptionsDialog.reelItem.media != null && FollowUtil.isUserTagged(reelOptionsDialog.userSession, reelOptionsDialog.reelItem.media)) {
                arrayList.add(reelOptionsDialog.resources.getString(R.string.remove_me_from_post));
            }
            if (reelOptionsDialog.reelItem.highlighted) {
                arrayList.add(reelOptionsDialog.resources.getString(R.string.copy_link_url));
                // The reel owner must be non-null; checkNotNull throws otherwise, before the share
                // check runs.
                User user = reelOptionsDialog.sessionStore.getReel().getOwner();
                Preconditions.checkNotNull(user);
                if (HighlightShareHelper.canShareToStory(reelOptionsDialog.userSession, user)) {
                    arrayList.add(reelOptionsDialog.resources.getString(R.string.highlight_share_to_story_option));
                }
            }
        }
        return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
    }

    /**
     * Four fixed entries in order: edit, remove from highlight, send to direct and copy link.
     * Share to story is added only when the reel owner passes canShareToStory. Unlike
     * buildAdOrReportOptions, the owner is not null-checked here first.
     */
    public static CharSequence[] buildHighlightMenuOptions(ReelOptionsDialog reelOptionsDialog) {
        List arrayList = new ArrayList();
        arrayList.add(reelOptionsDialog.resources.getString(R.string.edit_story_option));
        arrayList.add(reelOptionsDialog.resources.getString(R.string.remove_from_highlight_option));
        arrayList.add(reelOptionsDialog.resources.getString(R.string.send_to_direct));
        arrayList.add(reelOptionsDialog.resources.getString(R.string.copy_link_url));
        if (HighlightShareHelper.canShareToStory(reelOptionsDialog.userSession, reelOptionsDialog.sessionStore.getReel().getOwner())) {
            arrayList.add(reelOptionsDialog.resources.getString(R.string.highlight_share_to_story_option));
        }
        return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
    }
}
