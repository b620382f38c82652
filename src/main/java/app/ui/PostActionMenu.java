/*
 * Builds and shows the overflow menu for one feed post and carries out several of its actions.
 * showActionMenu chooses the entries from the post's kind (hide-only, ad or organic), ownership,
 * sharing rules, installed apps, feed source and experiment flags. It caches that list in
 * menuItems and shows it in a dialog whose click listener receives the same list. The static
 * helpers take a PostActionMenu as their context and read its session, media, activity and host to
 * hide, share, or run the hashtag follow and unfollow flows. The constructor does not set
 * feedbackListener, so it must be assigned before followHashtag with a non-HashtagHost host, or
 * showHashtagOverflowMenu, relies on it.
 */
package app.ui;

import android.support.v4.app.LoaderManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PostActionMenu {
	public final Activity activity;
	public final AnalyticsEvent requestSink;
	public final AnalyticsSession eventSink;
	public final FeedActionDelegate actionDelegate;
	public final FeedTextLayouts textStyler;
	public final int index;
	public final AnalyticsModule feedModule;
	public final FeedSource feedSource;
	public final PlaybackItemState feedState;
	public final BaseFragment host;
	public final Media media;
	public final int position;
	public FeedItemActionListener feedbackListener;
	public DialogInterface.OnDismissListener dismissListener;
	public BottomSheetHolder dialogHolder;
	public UserSession session;
	public List<BannerEntry> menuItems;
	public final LoaderManager eventTracker;
	public final FragmentManagerCompat listHost;
	public boolean isExploreModule;
	public CarouselState playback;
	public CommentRepository linkHandlerRef;
	public AdEventLogger renderer;
	public Object selfClass;

	/**
	 * Module names whose posts count as explore content. The constructor checks this list once to
	 * set isExploreModule, which later adds the see-fewer entry.
	 */
	public static final List<String> explorePostModules = Arrays.asList(ExploreSurface.EXPLORE.moduleName, "explore_event_viewer", "feed_contextual_chain", "feed_contextual_channel", "feed_contextual_post", "feed_contextual_visit_explore", "explore_event_viewer");
	public static final Class TAG = PostActionMenu.class;

	public PostActionMenu(
			BaseFragment host,
			Activity activity,
			FragmentManagerCompat listHost,
			LoaderManager eventTracker,
			AnalyticsModule feedModule,
			Media media,
			PlaybackItemState feedState,
			UserSession userSession,
			FeedSource feedType,
			int position,
			int index,
			AnalyticsSession eventSink,
			FeedTextLayouts textStyler,
			FeedActionDelegate actionDelegate,
			AnalyticsEvent requestSink
	) {
		// menuItems starts null, so the first showActionMenu call builds the list.
		this.menuItems = null;
		this.host = host;
		this.activity = activity;
		this.listHost = listHost;
		this.eventTracker = eventTracker;
		this.feedModule = feedModule;
		this.media = media;
		this.feedState = feedState;
		this.feedSource = feedType;
		this.position = position;
		this.index = index;
		this.eventSink = eventSink;
		// feedModule must be non-null here.
		this.isExploreModule = explorePostModules.contains(feedModule.getModuleName());
		this.session = userSession;
		this.textStyler = textStyler;
		this.actionDelegate = actionDelegate;
		this.requestSink = requestSink;
	}

	/**
	 * Logs the open, builds the entry list on the first call only, and shows it. Later calls reuse
	 * the cached list without checking the media again. Setting menuItems back to null forces a
	 * rebuild.
	 */
	public final void showActionMenu() {
		AnalyticsUploader.logAction("action_menu", this.media, this.feedModule, this.index, this.position);
		Resources resources;
		List<BannerEntry> menuItems;
		CharSequence title;
		if (this.menuItems == null) {
			resources = this.activity.getResources();
			menuItems = new ArrayList<>();
			// A hide-only post gets a single red hide entry and skips every sharing and ownership
			// check below. The report-ranking and debug entries may still be added after the
			// branches.
			if (this.media.showsHideOnly) {
				title = this.textStyler.colorize(resources.getString(R.string.hide_this), R.color.red_4);
				menuItems.add(createMenuItem(PostMenuItemType.HIDE_AD, title));
			} else if (CarouselCtaPolicy.showsAdOptions(this.media, this.feedSource)) {
				if (!(this.feedSource == FeedSource.SAVE_HOME || this.feedSource == FeedSource.NEW_AD_BAKEOFF)) {
					title = this.textStyler.colorize(resources.getString(R.string.hide_ad), R.color.red_4);
					menuItems.add(createMenuItem(PostMenuItemType.HIDE_AD, title));
					title = this.textStyler.colorize(resources.getString(R.string.report_ad), R.color.red_4);
					menuItems.add(createMenuItem(PostMenuItemType.REPORT_AD, title));
				}
				title = this.textStyler.withDetail(resources.getString(R.string.sponsored_label_dialog_title), this.media.getSponsorInfo());
				menuItems.add(createMenuItem(PostMenuItemType.ABOUT_AD, title));
			} else {
				boolean enableDirectShare;
				boolean shareToOtherApps;
				boolean enableTwitter;
				// The share flags build on one another. Direct share needs a shareable post and
				// the share-menu flag, and share-to-other-apps also needs direct share. The
				// messenger and WhatsApp flags each need their app installed and are false
				// whenever share-to-other-apps is on. For example, a shareable public post with
				// both flags on and WhatsApp installed still gets enableWhatsApp false.
				if (canShareMedia(this) && ExperimentFlags.shareMenuEnabled.getForUser(this.session).booleanValue()) {
					enableDirectShare = true;
				} else {
					enableDirectShare = false;
				}
				if (enableDirectShare && ExperimentFlags.shareToOtherAppsEnabled.getForUser(this.session).booleanValue()) {
					shareToOtherApps = true;
				} else {
					shareToOtherApps = false;
				}
				// For a recommended post, enableTwitter, which gates the messenger entry, also
				// requires direct share. A post that is not recommended skips that requirement.
				if (canShareMedia(this) && ((!this.media.isRecommended() || enableDirectShare) && IgtvAvailabilityUtils.isAppInstalled(this.activity, "com.facebook.orca") && !shareToOtherApps)) {
					enableTwitter = true;
				} else {
					enableTwitter = false;
				}
				boolean enableWhatsApp;
				if (canShareMedia(this) && IgtvAvailabilityUtils.isAppInstalled(this.activity, "com.whatsapp") && !shareToOtherApps) {
					enableWhatsApp = true;
				} else {
					enableWhatsApp = false;
				}
				// With direct share on, the share entries come first. The owner of an unarchived
				// post gets either the system-share and share-link pair or the plain share entry.
				// Anyone else gets the share-link entry.
				if (enableDirectShare) {
					if (MediaOwnership.isOwner(this.session, this.media) && this.media.getArchiveStatus() != ArchiveStatus.ARCHIVED) {
						if (shareToOtherApps) {
							menuItems.add(createMenuItem(PostMenuItemType.SHARE, resources.getString(R.string.post_to_other_apps)));
							menuItems.add(createMenuItem(PostMenuItemType.SHARE_OUT, resources.getString(R.string.media_option_share_link)));
						} else {
							menuItems.add(createMenuItem(PostMenuItemType.SHARE, resources.getString(R.string.share)));
						}
					} else {
						menuItems.add(createMenuItem(PostMenuItemType.SHARE_OUT, resources.getString(R.string.media_option_share_link)));
					}
					if (enableWhatsApp) {
						menuItems.add(createMenuItem(PostMenuItemType.SHARE_WHATS_APP, resources.getString(R.string.share_on_whatsapp)));
					}
					if (enableTwitter) {
						menuItems.add(createMenuItem(PostMenuItemType.SHARE_MESSENGER, resources.getString(R.string.share_on_messenger)));
					}
					// Copy link is dropped when share-to-other-apps is on, because both branches
					// above have then already added the share-link entry.
					if (!shareToOtherApps) {
						menuItems.add(createMenuItem(PostMenuItemType.COPY_LINK, resources.getString(R.string.copy_link_url)));
					}
				}
				// A post whose caption holds a hashtag lists its hashtags (MediaHashtagsListFragment).
				if (this.media.getCaptionText() != null && this.media.getCaptionText().indexOf('#') >= 0) {
					menuItems.add(createMenuItem(PostMenuItemType.VIEW_HASHTAGS, resources.getString(R.string.hashtags)));
				}
				// Owner entries depend on archive status. An archived post offers only adding back
				// to the profile and deleting, while a live post gets the full owner set.
				if (MediaOwnership.isOwner(this.session, this.media)) {
					if (this.media.getArchiveStatus() == ArchiveStatus.ARCHIVED) {
						menuItems.add(createMenuItem(PostMenuItemType.ADD_TO_PROFILE, resources.getString(R.string.media_options_add_to_profile)));
						menuItems.add(createMenuItem(PostMenuItemType.DELETE, resources.getString(R.string.delete_media)));
					} else {
						menuItems.add(createMenuItem(PostMenuItemType.ARCHIVE, resources.getString(R.string.media_options_hide_from_profile)));
						// The share entry here and the copy-link entry below are used only when
						// direct share is off, so each appears at most once in the list.
						if (canShareMedia(this) && !enableDirectShare) {
							menuItems.add(createMenuItem(PostMenuItemType.SHARE, resources.getString(R.string.share)));
						}
						menuItems.add(createMenuItem(PostMenuItemType.EDIT, resources.getString(R.string.edit)));
						// A removable post gets remove instead of delete. A post that cannot be
						// removed and is sponsored gets neither.
						if (this.media.canRemove()) {
							menuItems.add(createMenuItem(PostMenuItemType.REMOVE, resources.getString(R.string.remove_photo)));
						} else if (!this.media.isSponsored()) {
							menuItems.add(createMenuItem(PostMenuItemType.DELETE, resources.getString(R.string.delete_media)));
						}
						if (this.media.commentsDisabled) {
							menuItems.add(createMenuItem(PostMenuItemType.TURN_ON_COMMENTING, resources.getString(R.string.turn_on_commenting)));
						} else {
							menuItems.add(createMenuItem(PostMenuItemType.TURN_OFF_COMMENTING, resources.getString(R.string.turn_off_commenting)));
						}
						if (canShareMedia(this) && !enableDirectShare) {
							menuItems.add(createMenuItem(PostMenuItemType.COPY_LINK, resources.getString(R.string.copy_link_url)));
						}
						// View original is hidden from limited accounts even when the post has an
						// original.
						if (this.media.hasOriginal() && !this.session.getCurrentUser().isLimited()) {
							menuItems.add(createMenuItem(PostMenuItemType.VIEW_ORIGINAL, resources.getString(R.string.view_original)));
						}
					}
				} else {
					// Non-owners always get report first. Each of the following entries depends on
					// its own condition and is added in the order shown.
					menuItems.add(createMenuItem(PostMenuItemType.REPORT, resources.getString(R.string.report_options)));
					if (this.media.isBrandedContent()) {
						menuItems.add(createMenuItem(PostMenuItemType.ABOUT_BRANDED, resources.getString(R.string.sponsor_tag_dialog_title)));
					}
					if (MediaOwnership.isTagged(this.session, this.media)) {
						menuItems.add(createMenuItem(PostMenuItemType.REMOVE_FROM_POST, resources.getString(R.string.remove_me_from_post)));
					}
					// See-fewer appears for explore modules or when the feed state sets
					// showSeeFewer.
					if (this.isExploreModule || this.feedState.showSeeFewer) {
						menuItems.add(createMenuItem(PostMenuItemType.SEE_FEWER, resources.getString(R.string.see_fewer_posts_like_this)));
					}
					// The literal is on the left of the comparison, so a null sourceType simply
					// skips the entry.
					if ("explore_story".equals(this.media.sourceType)) {
						if (ExperimentFlags.hidePostsFromAuthorEnabled.getValue().booleanValue()) {
							menuItems.add(createMenuItem(PostMenuItemType.HIDE_POSTS_FROM_AUTHOR, resources.getString(R.string.hide_posts_from_feed_for_user, this.media.getUser().getUsername())));
						}
					}
					// The hashtag entry appears for a post reached through a hashtag, or when
					// HashtagFollowHelper.isFeedbackItem accepts the host fragment.
					if (this.media.hashtag != null || HashtagFollowHelper.isFeedbackItem(this.host)) {
						menuItems.add(createMenuItem(PostMenuItemType.HIDE_HASHTAG, resources.getString(R.string.dont_show_for_this_hashtag)));
					}
					if (this.media.hasPostOptions(this.session.getCurrentUser())) {
						menuItems.add(createMenuItem(PostMenuItemType.POST_OPTIONS, resources.getString(R.string.post_options)));
					}
					if (canShareMedia(this) && !enableDirectShare) {
						menuItems.add(createMenuItem(PostMenuItemType.COPY_LINK, resources.getString(R.string.copy_link_url)));
					}
					// The favorite toggle needs the viewer to follow the author, as recorded in
					// the FriendshipCache for this session. Its label comes from FavoriteLabels.
					if (FriendshipCache.getInstance(this.session).isFollowing(this.media.getUser())) {
						menuItems.add(createMenuItem(PostMenuItemType.TOGGLE_FAVORITE, FavoriteLabels.getLabel(this.media.getUser(), resources)));
					}
				}
				// Messenger and WhatsApp are added here only when direct share is off, because
				// with it on the share block already added them. This keeps each to one entry.
				if (enableTwitter && !enableDirectShare) {
					menuItems.add(createMenuItem(PostMenuItemType.SHARE_MESSENGER, resources.getString(R.string.share_on_messenger)));
				}
				if (enableWhatsApp && !enableDirectShare) {
					menuItems.add(createMenuItem(PostMenuItemType.SHARE_WHATS_APP, resources.getString(R.string.share_on_whatsapp)));
				}
				// Unfollow is offered only when every clause is false. That means a non-sponsored
				// main-feed post by another user the viewer follows, a known following count, a
				// variant other than control, and a following count under the configured maximum.
				// The null check comes before intValue in the short-circuit chain, so a missing
				// count is never unboxed. With a maximum of 500, a viewer following 300 accounts
				// sees the entry, and one following 600 does not.
				if (!(this.media.isSponsored() || this.feedSource != FeedSource.MAIN_FEED || MediaOwnership.isOwner(this.session, this.media) || !FriendshipCache.getInstance(this.session).isFollowing(this.media.getUser()) || this.session.getCurrentUser().followingCount == null || ExperimentFlags.mainFeedUnfollowVariant.getValue().equals("control") || this.session.getCurrentUser().followingCount.intValue() >= ExperimentFlags.mainFeedUnfollowMaxFollowing.getValue().intValue())) {
					menuItems.add(createMenuItem(PostMenuItemType.UNFOLLOW_USER, resources.getString(R.string.unfollow)));
				}
				// Hashtag unfollow needs a main-feed post by another user that came with a
				// hashtag, a known following count, none of the three holdouts active, and its own
				// flag on.
				if (!(this.media.isSponsored() || this.feedSource != FeedSource.MAIN_FEED || MediaOwnership.isOwner(this.session, this.media) || this.media.hashtag == null || this.session.getCurrentUser().followingCount == null || FollowExperiments.unfollowHoldout.isActive() || FollowExperiments.hashtagFeedHoldout.isActive() || FollowExperiments.followButtonHoldout.isActive() || !ExperimentFlags.mainFeedUnfollowHashtagEnabled.getValue().booleanValue())) {
					menuItems.add(createMenuItem(PostMenuItemType.UNFOLLOW_HASHTAG, resources.getString(R.string.unfollow_hashtag_label)));
				}
				// Mute needs the same main-feed, non-owner and following conditions, an author not
				// already muted, and the per-user mute flag.
				if (!(this.media.isSponsored() || this.feedSource != FeedSource.MAIN_FEED || MediaOwnership.isOwner(this.session, this.media) || !FriendshipCache.getInstance(this.session).isFollowing(this.media.getUser()) || this.media.getUser().isMuted || !ExperimentFlags.mainFeedMuteEnabled.getForUser(this.session).booleanValue())) {
					menuItems.add(createMenuItem(PostMenuItemType.MUTE_USER, resources.getString(R.string.mute_follow_mute_option)));
				}
			}
			// Report ranking is always added outside public builds, and in public builds only with
			// its flag. It follows every branch, including hide-only and ad posts.
			if (!BuildFlags.isPublicBuild() || ExperimentFlags.reportRankingEnabled.getValue().booleanValue()) {
				menuItems.add(createMenuItem(PostMenuItemType.REPORT_RANKING, resources.getString(R.string.report_ranking_title)));
			}
			// The promote-debug entry needs a debug build, the enable_promote_debug preference
			// (false when unset) and an author who can promote.
			if (BuildFlags.isDebugBuild() && SharedPrefsHolder.getInstance().prefs.getBoolean("enable_promote_debug", false)) {
				if (this.media.getUser().canPromote()) {
					menuItems.add(createMenuItem(PostMenuItemType.PROMOTE_DEBUG, resources.getString(R.string.promote_debug)));
				}
			}
			// The list is cached only after it is fully built.
			this.menuItems = menuItems;
		}
		// Labels are copied in list order, so a dialog index maps to the same index in the list
		// given to MenuClickListener.
		menuItems = this.menuItems;
		CharSequence[] charSequenceArr = new CharSequence[menuItems.size()];
		for (int j = 0; j < charSequenceArr.length; j++) {
			charSequenceArr[j] = (CharSequence) this.menuItems.get(j).label;
		}
		// The dialog can be cancelled with back or by touching outside it.
		// PostActionMenuDismissListener receives the dismissal.
		new DialogBuilder(this.activity).setItems(charSequenceArr, new MenuClickListener(this, menuItems)).setCancelable(true).setCanceledOnTouchOutside(true).setOnDismissListener(new PostActionMenuDismissListener(this)).create().show();
		MediaAnalytics.logReportAction(this.feedModule, this.media.getTrackingToken(), this.media.getMediaType(), this.session.userId, ReportAction.IG_REPORT_ACTION_OPEN_MEDIA_DIALOG);
		ProductDialogOpener.logOpen(this.activity, this.feedModule, this.media.getPk(), ReportTrackSource.ACTION_OPEN_MEDIA_DIALOG, this.session.getCurrentUser());
		// Every open is logged for reporting and product tracking. The overflow event is logged
		// only for the main feed.
		if (this.feedSource == FeedSource.MAIN_FEED) {
			OverflowLogger.log(this.feedModule, OverflowEvent.OVERFLOW_MENU_SELECTED, this.media.getUser(), this.media.getTrackingToken(), null);
		}
	}

	/**
	 * Hides the post in two independent steps. It first schedules a POST to feed/hide_feed_post/
	 * with the media pk and author id. It then asks FeedActionService to hide the media locally,
	 * with HideFeedCallback receiving the result and analytics built from the post's hashtag.
	 */
	public static void hidePost(PostActionMenu menu) {
		Media media = menu.media;
		UserSession userSession = menu.session;
		ApiRequestBuilder requestBuilder = new ApiRequestBuilder(userSession);
		requestBuilder.method = HttpMethod.POST;
		requestBuilder.path = "feed/hide_feed_post/";
		RequestExecutor.schedule(requestBuilder.addParam("m_pk", media.getPk()).addParam("a_pk", media.getUser().getId()).setResponseClass(DismissResponse.class).build());
		HideFeedCallback hideFeedCallback = new HideFeedCallback(menu);
		FeedActionService feedActionService = FeedActionService.getInstance(menu.session);
		User owner = menu.media.getUser();
		Media hiddenMedia = menu.media;
		FeedActionService.hideMedia(feedActionService, owner, null, hiddenMedia, AnalyticsFactory.forHashtag(hiddenMedia.hashtag), menu.eventSink, null, null, null, hideFeedCallback);
	}

	// Own posts only need to be visible and unarchived; others must also be public and not sponsored.
	public static boolean canShareMedia(PostActionMenu menu) {
		return MediaOwnership.isOwner(menu.session, menu.media) ? !menu.media.isRestricted() && menu.media.getArchiveStatus() != ArchiveStatus.ARCHIVED : menu.media.getUser().privacyStatus == PrivacyStatus.PrivacyStatusPublic && !menu.media.isSponsored() && !menu.media.isRestricted() && menu.media.getArchiveStatus() != ArchiveStatus.ARCHIVED;
	}

	public static void followHashtag(PostActionMenu menu) {
		// Nothing happens when neither the host nor the media supplies a hashtag. Otherwise a
		// HashtagHost shows tombstone feedback in place, while any other host passes
		// UNRELATED_HASHTAG to feedbackListener. The hide is then logged and a
		// HashtagFollowRequest is scheduled.
		Hashtag hashtag = getHashtag(menu);
		if (hashtag != null) {
			if (menu.host instanceof HashtagHost) {
				HashtagFollowHelper.showTombstoneFeedback(menu.activity);
			} else {
				menu.feedbackListener.onActionSelected(FeedRefreshReason.UNRELATED_HASHTAG);
			}
			HashtagRefresher.logHide(menu.media, hashtag, menu.position, menu.feedModule);
			RequestExecutor.schedule(HashtagFollowRequest.create(menu.media, hashtag, menu.session));
		}
	}

	private static Hashtag getHashtag(PostActionMenu menu) {
		// A HashtagHost's own hashtag takes precedence over the one stored on the media.
		return menu.host instanceof HashtagHost ? ((HashtagHost) menu.host).getHashtag() : menu.media.hashtag;
	}

	public static BannerEntry createMenuItem(PostMenuItemType type, CharSequence title) {
		return new BannerEntry(type, title);
	}

	/**
	 * True for any boost status other than NOT_BOOSTED, UNAVAILABLE and UNKNOWN, so a NOT_BOOSTED
	 * post returns false.
	 */
	public static boolean isPromotable(Media media) {
		return media.getBoostStatus() != BoostStatus.NOT_BOOSTED && media.getBoostStatus() != BoostStatus.UNAVAILABLE && media.getBoostStatus() != BoostStatus.UNKNOWN;
	}

	/**
	 * Sends the post out through ACTION_SEND. A non-null packageName pins the target app. An image
	 * URI makes it an image/jpeg share with the URI as the stream; otherwise it is a plain-text
	 * share. bundle must be non-null, and its extras are added only when it has any.
	 */
	public static void shareMedia(PostActionMenu menu, String packageName, String eventName, ShareContent shareContent, Bundle bundle, boolean isDirectShare) {
		Intent intent = new Intent("android.intent.action.SEND");
		if (packageName != null) {
			intent.setPackage(packageName);
		}
		if (shareContent.imageUri != null) {
			intent.setType("image/jpeg");
			intent.putExtra("android.intent.extra.STREAM", shareContent.imageUri);
			// The receiver can read the image URI.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			intent.setType("text/plain");
		}
		if (!bundle.isEmpty()) {
			intent.putExtras(bundle);
		}
		boolean launched;
		// Direct share starts the intent for a result. Otherwise the intent is wrapped in a
		// chooser that carries the URL, media and owner ids, and media type for its success event.
		if (isDirectShare) {
			launched = ActivityLauncher.provider.get().startForResult(intent, 1337, menu.activity);
		} else {
			Map<String, String> hashMap = new HashMap<>();
			hashMap.put("url", shareContent.url);
			hashMap.put("media_id", menu.media.getId());
			hashMap.put("media_owner_id", menu.media.getUser().getId());
			hashMap.put("option", menu.media.getMediaType().name());
			launched = ActivityLauncher.launchFromActivity(ShareIntentFactory.createChooser(menu.activity, intent, "share_to_system_sheet_success", hashMap, menu.feedModule.getModuleName()), menu.activity);
		}
		// A successful launch logs eventName with type photo or link. A failed launch produces a
		// soft report that names the package when one was given.
		if (launched) {
			AnalyticsEventBuilder.create(eventName, null).addString("type", shareContent.imageUri == null ? "link" : "photo").log();
		} else {
			Logger.softReport(eventName, packageName != null ? "Can't find intent handler for " + packageName : "Can't find intent handler for content");
		}
	}

	public static void showUnfollowHashtagDialog(PostActionMenu menu) {
		Hashtag hashtag = menu.media.hashtag;
		if (hashtag != null) {
			// A missing cached value counts as false, so the confirmation dialog shows unless the
			// skip flag is explicitly true.
			Boolean bool = (Boolean) ConfigHelper.getCached(ExperimentFlags.skipUnfollowHashtagConfirm, menu.session);
			boolean showConfirmation = bool == null || !bool.booleanValue();
			if (showConfirmation) {
				// The message names the hashtag, and the parts matched by StringFormatter.PATTERN
				// are bolded. A hashtag avatar is added as a header only when one can be created.
				SpannableStringBuilder builder = new SpannableStringBuilder(menu.activity.getString(R.string.unfollow_hashtag, new Object[]{hashtag.displayName}));
				DialogBuilder dialogBuilder = new DialogBuilder(menu.activity).setMessage(SpannableHelper.applyBoldSpans(builder, StringFormatter.PATTERN.matcher(builder.toString()))).setPositiveButton(R.string.unfollow, new UnfollowClickListener(menu)).setNegativeButton(R.string.cancel, new CancelClickListener(menu));
				CircularImageView avatarView = SpannableHelper.createHashtagAvatar(menu.activity, hashtag);
				if (avatarView != null) {
					dialogBuilder.setHeaderView(avatarView);
				}
				dialogBuilder.create().show();
			} else {
				showHashtagOverflowMenu(menu);
			}
		}
	}

	/**
	 * Goes straight to the HashtagMenuBuilder unfollow flow using the host's context and loader
	 * manager. It passes main_feed_overflow_menu as the source and a listener that reports back
	 * through feedbackListener.
	 */
	public static void showHashtagOverflowMenu(PostActionMenu menu) {
		Hashtag hashtag = menu.media.hashtag;
		new HashtagMenuBuilder(menu.host.getContext(), menu.host.getLoaderManager(), menu.feedModule).unfollow(menu.session, new HashtagMenuListener(menu.feedbackListener, menu.activity), hashtag, "main_feed_overflow_menu");
	}
}
