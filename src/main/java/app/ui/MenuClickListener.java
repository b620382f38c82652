/*
 * Handles a tap on a row of the post options dialog. It closes the dialog, reads the
 * PostMenuItemType from the tapped BannerEntry, and runs that option's action against the
 * PostActionMenu host, using the host's media, session, activity, listeners and position fields.
 * Depending on the option, the action calls the host's feedback listener, opens a confirmation
 * dialog whose button listeners receive this object or the host, starts an API task with a
 * callback, or replaces the current fragment through FragmentNavigator. After any option,
 * including ones with no action, it logs the chosen option. The static helpers build share text
 * and log share events; onClick itself calls only logShareTapped.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.widget.EditText;
import android.widget.Toast;

import com.dalnera.creation.fragment.EditMediaInfoFragment;
import com.dalnera.model.sharelater.ShareLaterMedia;

import info.greensoft.igplus.R;

import java.util.List;

public final class MenuClickListener implements DialogInterface.OnClickListener {
    public final PostActionMenu host;
    /**
     * The rows shown in the dialog, in display order, so the click index from the dialog picks the
     * matching row.
     */
    private final List items;

    public MenuClickListener(PostActionMenu helper, List list) {
        this.host = helper;
        this.items = list;
    }

    public static String buildShareMessage(MenuClickListener listener, String text) {
        return listener.host.activity.getString(R.string.share_out_message_template, "@" + listener.host.media.getUser().getUsername()) + "\n" + text;
    }

    /**
     * The error parameter is the throwable's message. A null throwable is logged as the literal
     * text "null"; a throwable whose message is null passes that null through.
     */
    public static void logShareFailed(MenuClickListener listener, ShareOption option, Throwable e) {
        AnalyticsEventBuilder.create("external_share_failed", listener.host.feedModule).addParam("share_option", option.name())
                .addParam("error", e != null ? e.getMessage() : "null").log();
    }

    public static void logShareTapped(MenuClickListener listener, ShareOption option) {
        AnalyticsEventBuilder.create("external_share_option_tapped", listener.host.feedModule).addParam("share_option", option.name()).log();
    }

    /**
     * Records the url that resulted from the share together with the option name.
     */
    public static void logShareSucceeded(MenuClickListener listener, ShareOption option, String url) {
        AnalyticsEventBuilder.create("external_share_succeeded", listener.host.feedModule).addParam("share_option", option.name()).addParam("url", url).log();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The options dialog is closed before any action runs, so any follow-up dialog opens on
        // its own.
        dialog.dismiss();
        // Each row is a BannerEntry whose option must be a PostMenuItemType, or this cast throws.
        PostMenuItemType type = (PostMenuItemType) ((BannerEntry) this.items.get(which)).option;
        // Options not matched below fall to default. They only get the analytics event at the end.
        switch (type) {
            case HIDE_AD:
                // Hiding an ad goes through the same feedback path as an organic report and is
                // then logged with the carousel index and list position.
                this.host.feedbackListener.submitFeedback(FeedRefreshReason.ORGANIC_REPORT);
                AnalyticsUploader.logAction("hide_button", this.host.media, this.host.feedModule, this.host.index, this.host.position);
                break;
            case REPORT_AD:
                this.host.feedbackListener.reportAd();
                AnalyticsUploader.logAction("report_button", this.host.media, this.host.feedModule, this.host.index, this.host.position);
                break;
            case ABOUT_BRANDED:
                AnalyticsUploader.logEvent("branded_content_click", this.host.feedModule, this.host.media, new CtaRequest(this.host.media, this.host.index), this.host.position, "about");
                // Opens a fixed help page in the ad web launcher, tagged with the
                // branded-content-about request type.
                new AdWebLauncher(this.host.activity, this.host.session, "https://help.dalnera.com/1199202110205564", AdRequestInfo.BRANDED_CONTENT_ABOUT).create();
                break;
            case ABOUT_AD:
                // Replaces the current fragment with the report page that FeedManager builds for
                // this media.
                FragmentNavigator bloksNavigator = new FragmentNavigator(this.host.host.getActivity());
                bloksNavigator.fragment = FeedManager.instance().reportUrl(this.host.media);
                bloksNavigator.replace();
                AnalyticsUploader.logAction("learn_more_button", this.host.media, this.host.feedModule, this.host.index, this.host.position);
                break;
            case ADD_TO_PROFILE:
                // Setting the archive status to DEFAULT returns an archived post to the profile.
                ArchiveUtils.setArchiveStatus(this.host.session, this.host.media, ArchiveStatus.DEFAULT, this.host.activity, this.host.listHost);
                break;
            case ARCHIVE:
                // A post whose promotion is PENDING or BOOSTED is not archived. Instead it gets an
                // information dialog with only an OK button.
                if (this.host.media.getPromotionStatus() != PromotionStatus.PENDING && this.host.media.getPromotionStatus() != PromotionStatus.BOOSTED) {
                    ArchiveUtils.setArchiveStatus(this.host.session, this.host.media, ArchiveStatus.ARCHIVED, this.host.activity, this.host.listHost);
                } else {
                    new DialogBuilder(this.host.activity).setTitle(R.string.unable_to_hide_post).setMessage(R.string.unable_to_hide_promoted_post).setNegativeButton(R.string.ok, new PromotedArchiveOkListener(this)).create().show();
                }
                break;
            case UNFOLLOW_USER: {
                PostActionMenu helper = this.host;
                User user = helper.media.getUser();
                UnfollowLogger.BUTTON_TAPPED.log(user);
                // Only private accounts get a confirmation dialog. It shows the user's avatar and
                // the message with matches in bold, and confirm, cancel and dismiss each have
                // their own listener. Any other account goes straight to PostActionMenu.hidePost.
                if (user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
                    UnfollowLogger.DIALOG_IMPRESSION.log(user);
                    SpannableStringBuilder dialogString = new SpannableStringBuilder(helper.activity.getString(R.string.unfollow_private_user_x, new Object[]{user.getUsername()}));
                    DialogBuilder dialogBuilder = new DialogBuilder(helper.activity).setHeaderView(SpannableHelper.createUserAvatar(helper.activity, user)).setMessage(SpannableHelper.boldMatches(dialogString)).setPositiveButton(R.string.unfollow, new UnfollowConfirmListener(helper, user)).setNegativeButton(R.string.cancel, new UnfollowCancelListener(helper, user));
                    UnfollowDismissListener dismissListener = new UnfollowDismissListener(helper, user);
                    // The cancel listener is set on the builder's dialog before create(), so
                    // backing out or tapping outside also goes to UnfollowDismissListener.
                    dialogBuilder.dialog.setOnCancelListener(dismissListener);
                    dialogBuilder.create().show();
                } else {
                    PostActionMenu.hidePost(helper);
                }
                break;
            }
            case MUTE_USER: {
                PostActionMenu helper = this.host;
                // Logs the mute choice with the author and the media pk, then opens the overflow
                // dialog; its outcome goes to MuteCallback.
                OverflowLogger.log(helper.feedModule, OverflowEvent.MUTE_OPTION_SELECTED, helper.media.getUser(), helper.media.getPk(), "feed");
                OverflowDialogHelper.show(helper.activity, helper.session, helper.feedModule, helper.media.getUser(), OverflowSource.POST, helper.media.getPk(), "feed", new MuteCallback(helper));
                break;
            }
            case REPORT_RANKING: {
                Activity activity = this.host.activity;
                String[] options = activity.getResources().getStringArray(R.array.report_ranking_options);
                // The dialog shows the report-ranking strings from the resource array, and the
                // click listener receives the same array.
                new DialogBuilder(activity).setItems(options, new RankingReportClickListener(this, activity, options)).setCancelable(true).setCanceledOnTouchOutside(true).setTitle(R.string.report_ranking_options_title).create().show();
                break;
            }
            case DELETE: {
                Media media = this.host.media;
                // The checks run in this order: a promotable post is blocked with a dialog, then a
                // post with branding gets the blocked-action dialog, and only a post that passes
                // both is offered deletion.
                if (PostActionMenu.isPromotable(media)) {
                    PostActionMenu helper = this.host;
                    new DialogBuilder(helper.activity).setTitle(R.string.unable_to_delete_post).setMessage(R.string.unable_to_delete_promoted_post).setNegativeButton(R.string.cancel, new PromotedDeleteCancelListener(this)).create().show();
                } else if (this.host.media.branding != null) {
                    PostActionMenu helper = this.host;
                    CannotActionDialogs.showBlockedDialog(helper.activity, helper.session, helper.activity.getString(R.string.cannot_delete_post), helper.activity.getString(R.string.cannot_delete_promoted_branded_content_post));
                } else {
                    // On the first delete, the user gets a delete-or-hide dialog that offers
                    // hiding from the profile. On later deletes, the user gets the plain
                    // confirmation.
                    if (UserPrefs.get(this.host.session).prefs.getBoolean("has_seen_delete_or_hide_dialog", false)) {
                        PostActionMenu helper = this.host;
                        new DialogBuilder(helper.activity).setTitle(R.string.confirm_media_deletion_title).setMessage(R.string.delete_this_post_question).setPositiveButton(R.string.delete_media, new DeleteConfirmListener(this, media)).setCancelable(true).setNegativeButton(R.string.dont_delete, new DontDeleteListener(this)).create().show();
                    } else {
                        // The pref is written before the dialog is shown, so it counts as seen
                        // even if the user dismisses the dialog.
                        UserPrefs.get(this.host.session).prefs.edit().putBoolean("has_seen_delete_or_hide_dialog", true).apply();
                        PostActionMenu helper = this.host;
                        new DialogBuilder(helper.activity).setTitle(R.string.media_options_delete_or_hide).setMessage(R.string.media_options_delete_or_hide_description).setPositiveButton(R.string.delete_media, new DeleteConfirmListener(this, media)).setNegativeButton(R.string.media_options_hide_from_profile, new HideFromProfileListener(this)).create().show();
                    }
                }
                break;
            }
            case REPORT: {
                PostActionMenu helper = this.host;
                // An index of -1 passes no item permalink. Any other index passes the permalink of
                // the carousel item at that index. The dialog is stored on the host before it is
                // shown.
                helper.dialogHolder = new ReportOptionsDialog(helper.activity, helper.feedModule, helper.media, helper.media.getId(), helper.index == -1 ? null : helper.media.getCarouselItem(helper.index).getPermalink(), helper.session, helper.feedbackListener, helper.dismissListener, false, ReportTarget.MEDIA);
                helper.dialogHolder.show();
                break;
            }
            case HIDE_POSTS_FROM_AUTHOR: {
                UserSession userSession = this.host.session;
                Media media = this.host.media;
                // Logs the action with the event session id, the viewer's user id and the author
                // id. It then posts the author id as a_pk. The request has no callback, and the
                // feedback refresh is submitted right away without waiting for the request.
                AnalyticsEventBuilder.createWithCategory("ig_main_feed_hide_post_recs_from_author", "feed_timeline").addParam("session_id", this.host.eventSink.getSessionId()).addParam("pk", userSession.userId).addParam("author_id", media.getUser().getId()).log();
                ApiRequestBuilder requestBuilder = new ApiRequestBuilder(this.host.session);
                requestBuilder.method = HttpMethod.POST;
                requestBuilder.path = "feed/hide_post_recs_from_author/";
                RequestExecutor.execute(requestBuilder.addParam("a_pk", this.host.media.getUser().getId()).parseWith(SimpleApiResponse.class).build());
                this.host.feedbackListener.submitFeedback(FeedRefreshReason.MAIN_FEED_POST_RECS_HIDE_FROM_AUTHOR);
                break;
            }
            case COPY_LINK: {
                CopyLinkCallback callback = new CopyLinkCallback(this, this.host.activity, this.host.listHost);
                // Dismisses the popup and then requests a share link for the permalink. The
                // request runs under a progress indicator and its result goes to CopyLinkCallback.
                PopupManager.dismiss(this.host.listHost);
                ApiTask linkTask = ShareLinkRequests.create(this.host.session, this.host.media.getPermalink(), ShareOption.COPY_LINK);
                linkTask.callback = callback;
                ProgressTaskRunner.run(this.host.activity, this.host.eventTracker, linkTask);
                logShareTapped(this, ShareOption.COPY_LINK);
                break;
            }
            case TURN_OFF_COMMENTING: {
                Activity activity = this.host.activity;
                UserSession session = this.host.session;
                Media media = this.host.media;
                CarouselState playback = this.host.playback;
                // Comments are disabled and the comment composer is hidden locally, and listeners
                // are notified, before the request is sent. DisableCommentsCallback receives the
                // server's result.
                media.commentsDisabled = true;
                playback.commentComposerShown = false;
                media.notifyChanged();
                ApiRequestBuilder requestBuilder = new ApiRequestBuilder(session);
                requestBuilder.method = HttpMethod.POST;
                ApiTask task = requestBuilder.setPath("media/%s/disable_comments/", media.getId()).parseWith(SimpleApiResponse.class).build();
                task.callback = new DisableCommentsCallback(media, activity);
                RequestExecutor.execute(task);
                break;
            }
            case TURN_ON_COMMENTING: {
                Activity activity = this.host.activity;
                UserSession session = this.host.session;
                Media media = this.host.media;
                // Follows the same local-first order as turning commenting off, but leaves the
                // composer state unchanged.
                media.commentsDisabled = false;
                media.notifyChanged();
                ApiRequestBuilder requestBuilder = new ApiRequestBuilder(session);
                requestBuilder.method = HttpMethod.POST;
                ApiTask task = requestBuilder.setPath("media/%s/enable_comments/", media.getId()).parseWith(SimpleApiResponse.class).build();
                task.callback = new EnableCommentsCallback(media, activity);
                RequestExecutor.execute(task);
                break;
            }
            case REMOVE_FROM_POST: {
                PostActionMenu helper = this.host;
                // The sponsor tag is removed only through the confirm listener. Cancel goes to its
                // own listener.
                new DialogBuilder(helper.activity).setTitle(R.string.remove_sponsor_tag_title).setMessage(R.string.remove_sponsor_tag_subtitle).setPositiveButton(R.string.ok, new RemoveSponsorConfirmListener(this)).setNegativeButton(R.string.cancel, new RemoveSponsorCancelListener(this)).create().show();
                break;
            }
            case TOGGLE_FAVORITE:
                FavoriteManager.getInstance(this.host.session).toggleFavorite(this.host.media.getUser(), this.host.activity);
                break;
            case POST_OPTIONS:
                BaseTagProvider.instance.show(this.host.activity, this.host.session, this.host.eventTracker, this.host.media.getPostKey());
                break;
            case EDIT: {
                // Uses the same check order as DELETE, but a promotable post only gets a short
                // toast instead of a dialog.
                if (PostActionMenu.isPromotable(this.host.media)) {
                    Toast.makeText(this.host.activity, R.string.cannot_edit_promoted_post, Toast.LENGTH_SHORT).show();
                } else if (this.host.media.branding != null) {
                    PostActionMenu helper = this.host;
                    CannotActionDialogs.showBlockedDialog(helper.activity, helper.session, helper.activity.getString(R.string.cannot_edit_post), helper.activity.getString(R.string.cannot_edit_promoted_branded_content_post));
                } else {
                    PostActionMenu helper = this.host;
                    FragmentNavigator bloksNavigator2 = new FragmentNavigator(helper.host.getActivity());
                    CreationFragmentFactory.instance.create();
                    String mediaId = helper.media.getId();
                    // The edit fragment receives the media id, the numeric media type id and the
                    // host's carousel index under these argument keys.
                    int mediaType = helper.media.getMediaType().getId();
                    int carouselIndex = helper.index;
                    EditMediaInfoFragment fragment = new EditMediaInfoFragment();
                    Bundle args = new Bundle();
                    args.putString("EditMediaFragment.ARGUMENT_MEDIA_ID", mediaId);
                    args.putInt("EditMediaFragment.ARGUMENT_MEDIA_TYPE", mediaType);
                    args.putInt("EditMediaFragment.ARGUMENT_MEDIA_CAROUSEL_INDEX", carouselIndex);
                    fragment.setArguments(args);
                    bloksNavigator2.fragment = fragment;
                    bloksNavigator2.replace();
                }
                break;
            }
            case VIEW_ORIGINAL:
                // Logs an ads-manager cancel at the promotion_media step, then opens the page that
                // FeedManager builds from the media's original url.
                AdsManagerEvent.ADS_MANAGER_CANCEL.create().addParam("step", "promotion_media").log();
                FragmentNavigator bloksNavigator3 = new FragmentNavigator(this.host.host.getActivity());
                bloksNavigator3.fragment = FeedManager.instance().viewOriginalUrl(this.host.media.originalUrl);
                bloksNavigator3.replace();
                break;
            case HIDE_HASHTAG:
                // HIDE_HASHTAG calls followHashtag on the host directly. UNFOLLOW_HASHTAG below
                // goes through a dialog instead.
                PostActionMenu.followHashtag(this.host);
                break;
            case UNFOLLOW_HASHTAG:
                PostActionMenu.showUnfollowHashtagDialog(this.host);
                break;
            case VIEW_HASHTAGS: {
                Bundle arguments = new Bundle();
                arguments.putString("MediaHashtagsListFragment.MEDIA_ID", this.host.media.getId());
                // Opens the hashtag list in a modal activity. The fragment is named by its class
                // name and receives the media id.
                new ModalLauncher(com.dalnera.modal.ModalActivity.class, MediaHashtagsListFragment.class.getName(), arguments, this.host.activity, this.host.session.userId).launch(this.host.activity);
                break;
            }
            case SEE_FEWER:
                // The event session id is passed as null when the host has no event sink.
                FeedFeedbackLogger.logSeeFewer(this.host.session, this.host.feedModule, FeedbackSource.FEED_POST, this.host.media, FeedbackTarget.POST, this.host.eventSink != null ? this.host.eventSink.getSessionId() : null, this.host.selfClass, this.host.position);
                this.host.feedbackListener.submitFeedback(FeedRefreshReason.ORGANIC_SHOW_LESS);
                break;
            case REMOVE: {
                PostActionMenu helper = this.host;
                new DialogBuilder(helper.activity).setTitle(R.string.confirm_profile_media_deletion_title).setMessage(R.string.delete_this_profile_photo_question).setPositiveButton(R.string.delete_media, new DeleteProfilePhotoListener(this)).setCancelable(true).setNegativeButton(R.string.dialog_option_keep, new KeepPhotoListener(this)).create().show();
                break;
            }
            case SHARE: {
                Resources res = this.host.activity.getResources();
                // The thumbnail size is the metadata image size scaled by about 16/9 and rounded
                // to the nearest pixel by adding 0.5 before truncating. For example, 100 px
                // becomes 177.78 + 0.5 = 178.28, which gives 178.
                int size = (int) ((res.getDimensionPixelSize(R.dimen.metadata_imageview_size) * 1.77777778f) + 0.5f);
                ShareLaterMedia shareLaterMedia = new ShareLaterMedia(this.host.media, this.host.media.getThumbnailUrl(size));
                FragmentNavigator bloksNavigator4 = new FragmentNavigator(this.host.host.getActivity());
                CreationFragmentFactory.instance.create();
                ShareLaterFragment shareLaterFragment = new ShareLaterFragment();
                Bundle shareArgs = new Bundle();
                shareArgs.putParcelable("ShareLaterMedia.SHARE_LATER_MEDIA", shareLaterMedia);
                shareLaterFragment.setArguments(shareArgs);
                bloksNavigator4.fragment = shareLaterFragment;
                // The share-later fragment receives the media and its thumbnail url as a
                // parcelable and replaces the current fragment.
                bloksNavigator4.replace();
                break;
            }
            case SHARE_OUT: {
                ShareSheetCallback shareOutCallback = new ShareSheetCallback(this);
                PopupManager.dismiss(this.host.listHost);
                // SHARE_OUT always passes true, so it shares the link only. Each share option
                // dismisses the popup, runs ShareMediaTask under a progress indicator with its own
                // callback, and logs the tap right after starting the task.
                CallableTask shareTask = new CallableTask(new ShareMediaTask(this.host.activity, this.host.session, this.host.media, true, this.host.linkHandlerRef, this.host.renderer, ShareOption.SHARE_SHEET));
                shareTask.callback = shareOutCallback;
                ProgressTaskRunner.run(this.host.activity, this.host.eventTracker, shareTask);
                logShareTapped(this, ShareOption.SHARE_SHEET);
                break;
            }
            case SHARE_MESSENGER: {
                ShareMessengerCallback messengerCallback = new ShareMessengerCallback(this);
                PopupManager.dismiss(this.host.listHost);
                // For this option, whether only the link is shared depends on the experiment flag
                // for the session.
                CallableTask shareTask = new CallableTask(new ShareMediaTask(this.host.activity, this.host.session, this.host.media, ExperimentFlags.externalSharePermalinkOnly.getValue(this.host.session).booleanValue(), this.host.linkHandlerRef, this.host.renderer, ShareOption.MESSENGER));
                shareTask.callback = messengerCallback;
                ProgressTaskRunner.run(this.host.activity, this.host.eventTracker, shareTask);
                logShareTapped(this, ShareOption.MESSENGER);
                break;
            }
            case SHARE_WHATS_APP: {
                ShareWhatsAppCallback whatsAppCallback = new ShareWhatsAppCallback(this);
                PopupManager.dismiss(this.host.listHost);
                // Branded content is always shared as a link only. Other posts follow the
                // experiment flag.
                CallableTask shareTask = new CallableTask(new ShareMediaTask(this.host.activity, this.host.session, this.host.media, this.host.media.isBrandedContent() || ExperimentFlags.externalSharePermalinkOnly.getValue(this.host.session).booleanValue(), this.host.linkHandlerRef, this.host.renderer, ShareOption.WHATS_APP));
                shareTask.callback = whatsAppCallback;
                ProgressTaskRunner.run(this.host.activity, this.host.eventTracker, shareTask);
                logShareTapped(this, ShareOption.WHATS_APP);
                break;
            }
            case PROMOTE_DEBUG: {
                Activity context = this.host.activity;
                UserSession session = this.host.session;
                // Builds a single-line text field for an access token. PromoteDebugListener
                // receives the field and the session when OK is tapped.
                EditText tokenInput = new EditText(context);
                // Plain single-line text.
                tokenInput.setInputType(InputType.TYPE_CLASS_TEXT);
                tokenInput.setHint("...and paste it here");
                tokenInput.requestFocus();
                new DialogBuilder(context).setMessage("Use the internal promote tool to generate an access token...").setView(tokenInput).setCancelable(true).setCanceledOnTouchOutside(true).setTitle(R.string.promote_debug).setPositiveButton(R.string.ok, new PromoteDebugListener(this, tokenInput, session)).create().show();
                break;
            }
            default:
                break;
        }
        // Runs after every option, including default. It logs the option name, the row position,
        // the media id and the owner id.
        AnalyticsEventBuilder.create("ig_media_option_picked", this.host.feedModule).addParam("option", type.name()).addParamInt("pos", which).addParam("media_id", this.host.media.getId()).addParam("media_owner_id", this.host.media.getUser().getId()).log();
    }
}
