/*
 * Fills one reel viewer page from a reel group and one of its items. createViewHolder inflates the
 * page and stores a ReelViewerHolder as its tag. Both public bind entry points feed the private
 * bindReel and differ only in the state, listener, compact-layout flag and image source string
 * they pass. bindReel first hides or resets every optional view, then builds the header text,
 * loads media only when the holder does not already hold an equal item, and last sets the footer,
 * CTA, overlay title, options menu and suggested-highlight views. Fields on the holder carry state
 * from one bind to the next, including the current item, its controller, the listener and views
 * inflated on first use.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ReelSwipeListener;
import app.ui2.DownloadClickBinder;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.user.follow.FollowButton;

import info.greensoft.igplus.R;

import java.text.DateFormat;

/**
 * Binds a story item's data into an inflated reel viewer layout.
 */
public final class ReelItemBinder {

    /**
     * Lay out a new ReelViewerHolder view.
     */
    public static View createViewHolder(final Context context,
                                        final ViewGroup parent,
                                        final FeedItemHolderFactory mediaRenderer,
                                        final ImageStyle progressiveImageConfig) {
        // The parent is used only for layout params (attachToRoot is false), so the caller must
        // add the view. The holder is set as the view's tag so that a recycled view can give its
        // holder back for the next bind.
        final View view = LayoutInflater.from(context)
            .inflate(R.layout.layout_reel_item, parent, false);
        final ReelViewerHolder holder = new ReelViewerHolder((ViewGroup) view);
        // Both the renderer and the image style may be null, in which case the image view keeps
        // its own settings.
        if (mediaRenderer != null) {
            holder.imageView.setImageRenderer(mediaRenderer);
        }
        if (progressiveImageConfig != null) {
            holder.imageView.setProgressiveImageConfig(progressiveImageConfig);
        }
        view.setTag(holder);
        return view;
    }

    /**
     * Bind an item to a holder and notify the listener that it was shown.
     */
    public static void bindReelWithTracking(final UserSession session,
                                            final ReelViewerHolder holder,
                                            final ReelGroup reelGroup,
                                            final ReelItem item,
                                            final ReelItemState itemState,
                                            final int numPages,
                                            final int currentPageIndex,
                                            final boolean isCurrent,
                                            final ReelInteractionListener listener,
                                            final DirectConstants directConstants,
                                            final boolean showOverlayTitle,
                                            final AnalyticsModule analyticsModule) {
        // Passing false for the compact layout turns on the branding badge and the full own-story
        // footer. The analytics module name becomes the image load source. onItemShown runs only
        // after the bind returns, so the listener sees a holder that is already filled.
        ReelItemBinder.bindReel(
                session,
                holder,
                reelGroup,
                item,
                itemState,
                numPages,
                currentPageIndex,
                isCurrent,
                listener,
                directConstants,
                false,
                showOverlayTitle,
                analyticsModule.getModuleName());
        listener.onItemShown(holder, reelGroup, item);
    }

    /**
     * Bind an item to a holder for animator usage, where interaction is not needed
     */
    public static void bindReelForAnimator(final UserSession session,
                                           final ReelViewerHolder holder,
                                           final ReelGroup reelGroup,
                                           final ReelItem item,
                                           final DirectConstants directConstants,
                                           final int numPages,
                                           final int currentPageIndex,
                                           final boolean isCurrent,
                                           final boolean showOverlayTitle) {
        // Uses a fresh ReelItemState and a no-op listener, so callbacks raised during this bind
        // reach nothing. The compact flag is true, which hides the branding badge and shows
        // bottomActions for own stories. The source string is fixed.
        ReelItemBinder.bindReel(
                session,
                holder,
                reelGroup,
                item,
                new ReelItemState(),
                numPages,
                currentPageIndex,
                isCurrent,
                new ReelNoOpListener(),
                directConstants,
                true,
                showOverlayTitle,
                "reel_animator");
    }

    /**
     * Bind an item into the holder.
     */
    private static void bindReel(final UserSession session,
                                 final ReelViewerHolder holder,
                                 final ReelGroup reelGroup,
                                 final ReelItem item,
                                 final ReelItemState itemState,
                                 final int numPages,
                                 final int currentPageIndex,
                                 final boolean isCurrent,
                                 final ReelInteractionListener listener,
                                 final DirectConstants directConstants,
                                 final boolean useCompactLayout,
                                 final boolean showOverlayTitle,
                                 final String source) {
        // These flags are stored first because later steps read them back from the holder, for
        // example the branding check reads holder.compactLayout.
        holder.compactLayout = useCompactLayout;
        holder.showOverlayTitle = showOverlayTitle;
        // From here to the zero-rating banner, the holder is reset so that a reused holder shows
        // nothing left over from its previous item.
        holder.videoLoadingSpinner.setVisibility(View.INVISIBLE);
        holder.footerContainer.setVisibility(View.GONE);
        holder.reelGroup = reelGroup;
        holder.effectAttributionStub.group = reelGroup;
        // Listener identity is compared before the field is overwritten. If the listener does not
        // implement ReelSwipeListener, the touch listener already on mediaContainer is left as it
        // is.
        boolean listenerChanged = holder.viewerListener != listener;
        holder.viewerListener = listener;
        // The page hands its taps, holds, scrubs and swipes to the viewer, through one detector
        // for as long as the listener stays, so a gesture that outlives a bind ends where it began.
        if (listenerChanged && listener instanceof ReelSwipeListener) {
            ReelSwipeListener swipeListener = (ReelSwipeListener) listener;
            ReplayGestureListener gestureListener = new ReplayGestureListener(holder.mediaContainer.getContext(), swipeListener);
            GestureDetector gestureDetector = new GestureDetector(holder.mediaContainer.getContext(), gestureListener);
            holder.mediaContainer.setOnTouchListener(new ReplayTouchListener(gestureDetector, gestureListener, swipeListener));
        }
        holder.reactionBar.interactionListener = listener;
        // Zero progress and a null label clear the reaction bar. Real values are set again only
        // for available, non-empty items.
        holder.reactionBar.setProgressAndLabel(0, null);
        holder.thumbnail.clearImage();
        holder.thumbnail.setVisibility(View.GONE);
        // These containers, ctaView, topOverlayView and followButton stay null until their stubs
        // are inflated, so each one is checked before it is hidden.
        if (holder.pollStub.container != null) {
            holder.pollStub.container.setVisibility(View.GONE);
        }
        holder.questionStub.reset();
        holder.sliderStub.reset();
        if (holder.appAttributionStub.container != null) {
            holder.appAttributionStub.container.setVisibility(View.GONE);
        }
        if (holder.effectAttributionStub.container != null) {
            holder.effectAttributionStub.container.setVisibility(View.GONE);
        }
        if (holder.musicAttributionStub.container != null) {
            holder.musicAttributionStub.container.setVisibility(View.GONE);
        }
        if (holder.ctaView != null) {
            holder.ctaView.setVisibility(View.GONE);
        }
        if (holder.topOverlayView != null) {
            holder.topOverlayView.setVisibility(View.GONE);
        }
        if (holder.followButton != null) {
            holder.followButton.setVisibility(View.GONE);
        }
        // The previous controller is unbound only when it is a different state object. Rebinding
        // the same state skips unbind, and bind is called on it again further down.
        if (holder.itemController != null && holder.itemController != itemState) {
            holder.itemController.unbind(holder);
        }
        // The banner's visibility follows a boolean read from the session's zero-rating config.
        holder.zeroRatingBannerStub.setVisibility(
                ConfigSource.getConfig(session).getZeroRatingConfig()
                        .getBoolean("ig_zero_rating_data_banner")
                        ? View.VISIBLE
                        : View.GONE);

        // With a null user the whole header block below is skipped and the attribution container
        // is hidden. The download click is still bound.
        final User user = item.user;
        DownloadClickBinder.bindDownloadClick(holder.irDownloadStoryButton, item);
        // Craft any user-visible header strings.
        if (user == null) {
            holder.attributionContainer.setVisibility(View.GONE);
        } else {
            holder.attributionContainer.setVisibility(View.VISIBLE);
            final Resources resources = holder.titleText.getResources();
            final ReelOwner metrics = holder.reelGroup.getOwner();
            // All four conditions must hold: the owner is a user, that user is the item's user,
            // the item has media, and the audience is close friends only.
            final boolean showCloseFriendsIndicator =
                    metrics.getOwnerType() == ReelHashtagType.USER &&
                            item.user.equals(metrics.getOwnerUser()) &&
                            item.hasMedia() &&
                            item.media.getAudience().isCloseFriendsOnly();

            // Decide upon title string (stories, live, highlights)
            if (reelGroup.reel.hasCustomTitle()
                    && directConstants != DirectConstants.IN_FEED_HIGHLIGHTS_TRAY) {
                // Title priority: a custom title (except in the in-feed highlights tray), then a
                // date for timed reels, then the media title for close-friends items, then the
                // owner's name.
                holder.titleText.setText(reelGroup.reel.title);
            } else if (reelGroup.reel.isTimed()) {
                // Item timestamps are in seconds, so the current time is divided by
                // SECOND_IN_MILLIS (1000). For example, 1,700,000,000,500 ms becomes 1,700,000,000
                // s.
                holder.titleText.setText(
                    DurationFormatter.formatDate(item.getTimestamp(),
                            System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS));
            } else if (showCloseFriendsIndicator) {
                holder.titleText.setText(item.media.getMediaTitle());
            } else {
                holder.titleText.setText(metrics.getName());
            }

            // Verified badges only show where the source allows them.
            final boolean feedShowsBadges = directConstants.showBadges();
            // The badge needs three things: a user-type owner, a verified owner user, and a source
            // whose showBadges is true.
            final boolean enableVerificationBadge =
                    metrics.getOwnerType() == ReelHashtagType.USER &&
                            metrics.getOwnerUser().isVerified() && feedShowsBadges;

            // These three offsets are handed unchanged to showVerifiedBadgeWithOffsets: 0 on the
            // left, a dimension on the right when the badge shows, and -1 when it does not.
            final int hideBadgeLeftOffset = 0;
            final int rightOffsetIfVisible =
                    resources.getDimensionPixelSize(R.dimen.reel_username_right_offset);
            final int rightOffsetIfInvisible = -1;

            // Position username to leave an open location for the blue check mark icon.
            VerifiedBadges.showVerifiedBadgeWithOffsets(
                    holder.titleText,
                    enableVerificationBadge,
                    hideBadgeLeftOffset,
                    rightOffsetIfVisible,
                    rightOffsetIfInvisible);

            // Position timer slightly further right when a verification badge is visible.
            ViewUtils.setMarginStart(holder.timestampText, enableVerificationBadge
                ? resources.getDimensionPixelSize(R.dimen.reel_timestamp_left_offset_verified)
                : resources.getDimensionPixelSize(R.dimen.reel_timestamp_left_offset));

            // Setting a null listener also clears any click handler left by an earlier interactive
            // item on this holder.
            if (item.isNonInteractive) {
                holder.textContainer.setOnClickListener(null);
            } else {
                holder.textContainer.setOnClickListener(new ReelUsernameClickListener(
                        listener, holder, item));
            }

            // Subtitle rules. An item posted by someone other than the group owner gets the
            // poster's username, an optional badge, then a bullet and either the sponsor label or
            // the reel subtitle. Unavailable items hide the subtitle.
            if (!item.isUnavailable()) {
                if (!item.user.equals(holder.reelGroup.getOwner().getOwnerUser())) {
                    final String captionString = item.user.getUsername();
                    final SpannableStringBuilder captionContents = new SpannableStringBuilder();
                    captionContents.append(captionString);
                    // The span covers only the username's characters (0 to its length).
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended later from growing the tappable
                    // range.
                    captionContents.setSpan(new ReelUsernameSpan(holder, item), 0,
                            captionString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (item.user.isVerified() && feedShowsBadges) {
                        VerifiedBadges.appendVerifiedBadge(holder.subtitleText.getContext(),
                                                           captionContents, false);
                    }

                    if (item.hasSponsorLabel()) {
                        appendBulletSeparator(captionContents);
                        captionContents.append(buildSponsorLabel(holder, item, directConstants));
                    } else if (!TextUtils.isEmpty(holder.reelGroup.reel.subtitle)) {
                        appendBulletSeparator(captionContents);
                        captionContents.append(holder.reelGroup.reel.subtitle);
                    }

                    // LinkMovementMethod lets the clickable spans receive taps, and the
                    // transparent highlight keeps a tapped span from being tinted.
                    holder.subtitleText.setText(captionContents);
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.subtitleText.setHighlightColor(Color.TRANSPARENT);
                    holder.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
                } else if (!item.isHidden()) {
                    if (item.hasSponsorLabel()) {
                        holder.subtitleText.setText(buildSponsorLabel(
                                holder, item, directConstants));
                        holder.subtitleText.setHighlightColor(Color.TRANSPARENT);
                        holder.subtitleText.setVisibility(View.VISIBLE);
                        holder.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
                    } else if (!TextUtils.isEmpty(holder.reelGroup.reel.subtitle)) {
                        holder.subtitleText.setText(holder.reelGroup.reel.subtitle);
                        holder.subtitleText.setVisibility(View.VISIBLE);
                    } else if (item.isReshared() && item.getReshareTimestamp() != null &&
                            ExperimentFlags.reshareArchiveEnabled.getValue()) {
                        // The label string is looked up once and then kept on the holder for later
                        // binds.
                        if (holder.reshareLabel == null) {
                            holder.reshareLabel = holder.subtitleText.getContext().getResources()
                                    .getString(R.string.reel_reshared_from_archive_label);
                        }
                        final SpannableStringBuilder contents = new SpannableStringBuilder();
                        contents.append(DurationFormatter.formatDate(item.getReshareTimestamp(),
                                                    System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS));
                        appendBulletSeparator(contents);
                        contents.append(holder.reshareLabel);
                        // toString drops every span, so the white bullet color from
                        // appendBulletSeparator is not kept in this subtitle.
                        holder.subtitleText.setText(contents.toString());
                        holder.subtitleText.setVisibility(View.VISIBLE);
                    } else if (item.highlighted &&
                        directConstants == DirectConstants.IN_FEED_HIGHLIGHTS_TRAY) {
                        holder.subtitleText.setText(reelGroup.reel.title);
                        holder.subtitleText.setVisibility(View.VISIBLE);
                    } else {
                        holder.subtitleText.setVisibility(View.GONE);
                    }
                } else {
                    holder.subtitleText.setVisibility(View.GONE);
                }
            } else {
                holder.subtitleText.setVisibility(View.GONE);
            }

            final ReelOwner metrics1 = holder.reelGroup.getOwner();
            // The avatar's module name comes from the source, and the URL is chosen below.
            holder.profilePicture.moduleName = directConstants.avatarStyle();

            // Show the related account's avatar, if applicable and available.
            if (reelGroup.isHighlight()
                    && directConstants == DirectConstants.IN_FEED_HIGHLIGHTS_TRAY) {
                // Highlights shown in the in-feed tray use the owner's avatar. Every other case
                // uses the group's avatar URL.
                holder.profilePicture.setUrl(metrics1.getOwnerAvatarUrl());
            } else {
                holder.profilePicture.setUrl(reelGroup.getAvatarUrl());
            }
            if (item.isNonInteractive) {
                holder.profilePicture.setOnClickListener(null);
            } else {
                holder.profilePicture.setOnClickListener(new ReelProfilePictureClickListener(
                        listener, holder, item));
            }
            // Draw a fading branding badge, if appropriate and available.
            final boolean hasBranding =
                    !holder.compactLayout && ReelBrandingBadgeView.hasBranding(metrics1);
            // This is read before the badge is made visible, so it records whether the badge was
            // already on screen. It is also true when the badge has not been inflated yet.
            final boolean appearBranding = holder.brandingBadgeView == null ||
                    holder.brandingBadgeView.getVisibility() != View.VISIBLE;
            if (hasBranding) {
                // The badge is inflated and styled only once per holder, and later binds only
                // change its type and visibility.
                if (holder.brandingBadgeView == null) {
                    holder.brandingBadgeView = (ReelBrandingBadgeView) holder.brandingBadgeStub.inflate();
                    holder.brandingBadgeView.setBorderWidth(0);
                    holder.brandingBadgeView.setTranslationYFactor(0.15f);
                    holder.brandingBadgeView.setTranslationX(
                            holder.brandingBadgeView.getContext().getResources().getDimensionPixelSize(
                                    R.dimen.reel_viewer_branding_badge_translation_x));

                }
                holder.brandingBadgeView.setBrandingType(metrics1.getBrandingBadgeType());
                holder.brandingBadgeView.setVisibility(View.VISIBLE);
                // The badge fades from 0 to 1 over 100 ms only when it was not visible before, so
                // rebinding a badge that is already shown does not flash it.
                if (appearBranding) {
                    holder.brandingBadgeView.setAlpha(0.0f);
                    holder.brandingBadgeView.animate().alpha(1.0f).setDuration(100).start();
                }
            } else {
                if (holder.brandingBadgeView != null) {
                    holder.brandingBadgeView.setVisibility(View.GONE);
                }
            }
            // Relative timestamps are shown for Stories and highlights, and absolute for live.
            // Hidden for unavailable and non-interactive items.
            if (item.isUnavailable() || item.isNonInteractive) {
                holder.timestampText.setVisibility(View.GONE);
            } else {
                String timestampLabel;
                if (holder.reelGroup.isLive()) {
                    // DateFormat expects milliseconds, so a timestamp of 1,700,000,000 s becomes
                    // 1,700,000,000,000 ms.
                    timestampLabel = DateFormat
                            .getTimeInstance(DateFormat.SHORT)
                            .format(item.getTimestamp() * DateUtils.SECOND_IN_MILLIS);
                } else if (holder.reelGroup.isHighlight()) {
                    timestampLabel = DurationFormatter.formatRelativeTime(
                            holder.timestampText.getContext(), item.getTimestamp());
                } else {
                    timestampLabel = DurationFormatter.formatRelativeShort(
                            holder.timestampText.getContext(), item.getTimestamp());
                }
                holder.timestampText.setText(timestampLabel);
                holder.timestampText.setVisibility(View.VISIBLE);
            }
        }

        holder.mediaContainer.B = -1;
        // The video's surface shows for a video item only, so a picture item shows its picture.
        holder.textureView.setVisibility(item.isVideo() ? View.VISIBLE : View.INVISIBLE);

        // Unavailable items make the holder drop both its item and its controller, show a reset
        // image and hide the progress bar.
        if (item.isUnavailable()) {
            holder.reelItem = null;
            holder.itemController = null;
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.reset();
            holder.progressBar.setProgress(0);
            holder.progressBar.setVisibility(View.GONE);
        } else if (item.isEmpty()) {
            // Empty items are attached to the state and controller like normal items, but the
            // image is only reset and no URL is loaded. The progress bar is still set up.
            holder.reelItem = item;
            itemState.bind(holder);
            holder.itemController = itemState;
            holder.imageView.reset();
            holder.imageView.setVisibility(View.VISIBLE);
            // The close-friends action button is requested only for items whose group type is
            // FAVORITES.
            updateActionButton(holder, item.getGroupType() == FavoritesGroup.FAVORITES);
            ReelMediaBinder.bind(holder.mentionController, item, /* rebound= */false);
            setupProgressBar(session, holder, numPages, currentPageIndex);
        } else {
            // This is computed before reelItem is overwritten. When true, the holder already holds
            // an equal item, so the image is not loaded again and the listener gets onItemRebound
            // instead. The same flag is passed to ReelMediaBinder as its rebound argument.
            final boolean hasCorrectLoadingItem = item.equals(holder.reelItem);
            holder.reelItem = item;
            itemState.bind(holder);
            holder.itemController = itemState;
            final FavoritesGroup type = item.getGroupType();
            updateActionButton(holder, type == FavoritesGroup.FAVORITES);
            updateFollowButton(holder, item, session, listener, directConstants);
            final Context context = holder.imageView.getContext();
            holder.imageView.setVisibility(View.VISIBLE);
            if (!hasCorrectLoadingItem) {
                // imageLoaded is cleared before a new load starts, and the load listener is
                // registered under a fixed id so it takes the place of the previous bind's
                // listener.
                itemState.imageLoaded = false;

                holder.imageView.setMiniPreviewPayload(item.getMiniPreviewPayload());
                holder.imageView.setLoadListener(
                        R.id.listener_id_for_reel_image_load,
                        new ReelImageLoadListener(itemState, listener, item));
                holder.imageView.setSource(source);
                // Video media and items without media load with a plain URL. Non-video media uses
                // the fallback URL only when the experiment flag is on.
                if (item.hasMedia() && item.media.isVideo()) {
                    holder.imageView.setUrl(item.getImageUrl(context));
                } else if (item.hasMedia() &&
                        ExperimentFlags.fallbackUrlEnabled.getValue()) {
                    holder.imageView.setUrlWithFallback(item.getImageUrl(context),
                            item.getFallbackUrl(), source);
                } else {
                    holder.imageView.setUrl(item.getImageUrl(context));
                }
            } else {
                listener.onItemRebound(true, item, itemState);
            }
            // onItemBound fires for every available, non-empty item, whether it was loaded fresh
            // or rebound.
            listener.onItemBound(item);
            holder.reactionBar.setProgressAndLabel(item.getProgress(), item.getReactionSummary());
            if (item.hasMedia()) {
                PollBinder.bindPoll(
                        holder.pollStub,
                        item.media,
                        item.getItems(ReelContextType.POLLING),
                        listener,
                        item.getProgress(),
                        session,
                        item.user);
                ReactionStickerBinder.bind(holder.questionStub, item, listener);
                SliderStickerBinder.bindSlider(holder.sliderStub, item, listener, session);
                ReelMediaBinder.bind(holder.mentionController, item, hasCorrectLoadingItem);
                final boolean mediaAttributionViewShown =
                        MusicAttributionBinder.bindMusicAttribution(
                                holder.musicAttributionStub,
                                item,
                                listener,
                                holder.attributionContainer);
                // Attribution order: music first, then app attribution only if music was not
                // shown, then effects only if neither was. The && short-circuit means the app
                // binder is not called at all once music is shown.
                final boolean appAttributionViewShown = !mediaAttributionViewShown &&
                        AppAttributionBinder.bindAppAttribution(
                                holder.appAttributionStub,
                                item,
                                listener,
                                holder.attributionContainer);
                if (!mediaAttributionViewShown && !appAttributionViewShown) {
                    EffectAttributionBinder.bindEffectAttribution(
                            context,
                            holder.effectAttributionStub,
                            item,
                            listener,
                            holder.attributionContainer);
                }
            } else if (item.isAd()) {
                // Items that have no media but are ads only get their mention binding here.
                ReelMediaBinder.bind(holder.mentionController, item, hasCorrectLoadingItem);
            }
            setupProgressBar(session, holder, numPages, currentPageIndex);
        }

        // Own stories use a different footer.
        if (holder.reelGroup.isOwnStory()) {
            // Own stories in compact mode show bottomActions. In the full layout they show
            // accessoryView (clickable only when tapToAdvance is on) and hide bottomActions. In
            // both cases the image view's progress bar is turned off.
            if (useCompactLayout) {
                holder.bottomActions.setVisibility(View.VISIBLE);
            } else {
                holder.accessoryView.setVisibility(View.VISIBLE);
                if (ExperimentFlags.tapToAdvance.getValue()) {
                    holder.accessoryView.setOnClickListener(new ReelDashboardClickListener(listener));
                }
                holder.bottomActions.setVisibility(View.GONE);
            }
            holder.imageView.setEnableProgressBar(false);
        } else {
            // Other stories hide both footers and clear the accessory click, so a reused holder
            // keeps no own-story handler.
            holder.bottomActions.setVisibility(View.GONE);
            holder.accessoryView.setVisibility(View.GONE);
            holder.accessoryView.setOnClickListener(null);
            holder.imageView.setEnableProgressBar(true);
        }

        if (ExperimentFlags.sponsorButtonEnabled.getValue()) {
            // The button needs a user, and then either an item that is not ready or an ad that is
            // not static. The click listener is attached even when the button ends up hidden.
            final boolean enableSponsorButton =
                    item.user != null && (!item.isReady() || !item.adInfo.isStatic());
            holder.sponsorButton.setVisibility(enableSponsorButton ? View.VISIBLE : View.GONE);
            holder.sponsorButton.setOnClickListener(new ReelFooterClickListener(
                    listener, reelGroup, item));
        } else {
            holder.sponsorButton.setVisibility(View.GONE);
        }

        if (item.hasMedia()) {
            // The violation banner is bound only when the item has media, using the session's
            // user.
            ViolationBannerBinder.bind(
                    holder.brandedContentBanner, item.media, session.getUser(), listener);
        }

        // Update the visiblity of the CTA button.
        final boolean enableCta = isCurrent &&
                !reelGroup.isLive() &&
                !reelGroup.isHighlight() &&
                ExperimentFlags.ctaEnabled.getValue();
        // The CTA needs all of: the current page, a reel that is neither live nor a highlight, and
        // the flag. Its view is inflated the first time it is needed.
        if (enableCta) {
            if (holder.ctaView == null) {
                holder.ctaView = holder.ctaStub.inflate();
            }
            holder.ctaView.setVisibility(View.VISIBLE);
        } else if (holder.ctaView != null) {
            holder.ctaView.setVisibility(View.GONE);
        }

        // Bind footer elements.
        ReelRowBinder.bindItem(session, holder.toolbarHolder, reelGroup, item,
                itemState, isCurrent, listener, directConstants);

        // For multi-part reels, add an overlay with the name of this group.
        if (showOverlayTitle &&
                !reelGroup.isOwnStory() &&
                (reelGroup.getItems().size() > 1 || reelGroup.isHighlight()) &&
                !holder.getAttributionHolder().isHidden) {
            final View overlayView = holder.identifierOverlayStub.getView();
            overlayView.setVisibility(View.VISIBLE);
            // The title view is looked up once and kept. Alpha is set back to 1 so the title is
            // fully opaque whatever an earlier use left.
            if (holder.identifierTitle == null) {
                holder.identifierTitle = overlayView.findViewById(R.id.reel_identifier_overlay_title);
            }
            holder.identifierTitle.setVisibility(View.VISIBLE);
            holder.identifierTitle.setAlpha(1.0f);
            final String overlayTitle;
            if (reelGroup.isHighlight()) {
                overlayTitle = reelGroup.reel.title;
            } else {
                overlayTitle = holder.identifierTitle.getContext().getString(R.string.story_label);
            }
            holder.identifierTitle.setText(overlayTitle);

            // Show highlight bubble.
            if (directConstants == DirectConstants.IN_FEED_HIGHLIGHTS_TRAY) {
                holder.getIdentifierAvatarStub().setVisibility(View.VISIBLE);
                ((CircularImageView) holder.getIdentifierAvatarStub().getView())
                        .setUrl(reelGroup.getOwner().getOwnerAvatarUrl());

                // lastSeen is a nullable Long, and null hides the "last seen" subtitle instead of
                // formatting it.
                final Long lastSeenAt = reelGroup.reel.lastSeen;
                if (lastSeenAt != null) {
                    holder.getIdentifierSubtitleStub().setVisibility(View.VISIBLE);
                    final TextView subtitle =
                            (TextView) holder.getIdentifierSubtitleStub().getView();
                    final String formattedDurationString =
                            DurationFormatter.formatRelativeTime(
                                    holder.timestampText.getContext(), lastSeenAt);
                    subtitle.setText(
                            subtitle.getContext().getString(
                                    R.string.reel_viewer_identifier_overlay_subtitle_text,
                                    formattedDurationString));
                } else {
                    holder.getIdentifierSubtitleStub().setVisibility(View.GONE);
                }
            } else {
                holder.getIdentifierAvatarStub().setVisibility(View.GONE);
                holder.getIdentifierSubtitleStub().setVisibility(View.GONE);
            }
        } else {
            holder.identifierOverlayStub.setVisibility(View.GONE);
        }

        // A locked state hides the options menu even when the item would otherwise offer options.
        if (item.shouldShowOptions(session) && !itemState.isLocked) {
            holder.topMenuButton.setVisibility(View.VISIBLE);
            holder.topMenuButton.setOnClickListener(
                    new ReelOptionsClickListener(
                            holder, itemState, listener, reelGroup, item));
        } else {
            holder.topMenuButton.setVisibility(View.GONE);
        }

        // Suggested highlights get edit and publish buttons.
        final ReelSuggestedHighlightFooter suggestedHolder = holder.suggestedHighlightFooter;
        // The footer is for suggested-highlights reels whose group is not marked isSuggested.
        // Groups marked isSuggested get the card below instead.
        if (reelGroup.reel.isSuggestedHighlights() && !reelGroup.isSuggested) {
            suggestedHolder.setVisibility(View.VISIBLE);
            final View view = suggestedHolder.getView();
            view.findViewById(R.id.reel_viewer_edit_suggested_highlights_button).setOnClickListener(
                    new SuggestedEditClickListener(listener));
            view.findViewById(R.id.reel_viewer_publish_suggested_highlights_button).
                    setOnClickListener(new SuggestedPublishClickListener(listener));
        } else {
            suggestedHolder.setVisibility(View.GONE);
        }

        final SuggestedHighlightCard suggestedCard = holder.suggestedHighlightCard;
        if (reelGroup.isSuggested) {
            // A group marked isSuggested is expected to carry a suggested-highlights reel, and
            // this check states that.
            ReelChecks.check(reelGroup.reel.isSuggestedHighlights());
            final ReelModel reel = reelGroup.reel;
            suggestedCard.show();
            // The owner id is stored on the card and used as the load key, and it is cleared to
            // null when the card is hidden.
            suggestedCard.highlightId = reel.highlightInfo.owner.id;
            ImageLoader2.loader.load(suggestedCard.highlightId)
                    .into(suggestedCard)
                    .start();
            suggestedCard.title.setText(reel.title);
            suggestedCard.listener = listener;
        } else {
            suggestedCard.hide();
            suggestedCard.highlightId = null;
        }
    }

    private static void setupProgressBar(
            final UserSession session,
            final ReelViewerHolder holder,
            final int numPages,
            final int currentPageIndex) {
        // Progress is reset first, then one segment per page. For example, numPages 5 and
        // currentPageIndex 2 give five segments with the third one current. Animation is used only
        // in left-to-right layouts when the session flag is on.
        holder.progressBar.setProgress(0f);
        holder.progressBar.setSegments(numPages);
        holder.progressBar.setCurrentSegment(
                currentPageIndex,
                false,
                !LayoutDirectionUtils.isRtl(holder.progressBar.getContext())
                    && ExperimentFlags.progressBarAnimated.getValue(session));
        holder.progressBar.segmentColor = ExperimentFlags.progressBarColor.getValue(session);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the clickable sponsor label, followed by a verified badge where badges are shown.
     */
    public static SpannableStringBuilder buildSponsorLabel(
            final ReelViewerHolder holder,
            final ReelItem item,
            final DirectConstants directSource) {

        // The text is built by CarouselCtaPolicy from the ad owner's username, the sponsor tag
        // string and a clickable span tied to this holder and item.
        final SpannableStringBuilder captionContents = new SpannableStringBuilder();
        final SponsorLabelSpan clickableSponsor = new SponsorLabelSpan(holder, item);
        final Context context = holder.subtitleText.getContext();

        captionContents.append(
                CarouselCtaPolicy.buildSponsorText(
                        item.getAdOwner().getUsername(),
                        context.getString(R.string.sponsor_tag_label),
                        clickableSponsor));

        if (item.getAdOwner().isVerified() && directSource.showBadges()) {
            VerifiedBadges.appendVerifiedBadge(context, captionContents, /* fillColor */false);
        }
        return captionContents;
    }

    /**
     * Adds a bullet separator, used between subtitle elements like caption and sponsor.
     *
     * @param stringBuilder the string we're appending to.
     */
    public static void appendBulletSeparator(final SpannableStringBuilder stringBuilder) {
        // The span covers exactly the three appended characters. For example, a builder of length
        // 5 gets a white span from 5 to 8, and the text before it keeps its own color.
        final int start = stringBuilder.length();
        stringBuilder.append(" \u2022 ");
        final int end = stringBuilder.length();
        stringBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, 0);
    }

    /**
     * Show the "follow" button if the current item should show it.
     */
    public static void updateFollowButton(
            final ReelViewerHolder holder,
            final ReelItem item,
            final UserSession session,
            final ReelInteractionListener listener,
            final DirectConstants directSource) {
        // Show the follow button under stories.
        final ReelGroup reelGroup = holder.reelGroup;
        // Close-friends items hide the follow button only when the session passes
        // CloseFriendsUtil.isEligible.
        final boolean inCloseFriends =
                item.getGroupType() == FavoritesGroup.FAVORITES &&
                CloseFriendsUtil.isEligible(session);
        // The button shows only in the main feed tray, for a followable user-owned reel whose
        // owner posted this item and is not already followed.
        final boolean hasReelFollowButton =
                reelGroup.reel.canFollow &&
                directSource == DirectConstants.MAIN_FEED_TRAY &&
                reelGroup.getOwner().getOwnerType() == ReelHashtagType.USER &&
                reelGroup.getOwner().getOwnerUser().equals(item.user) &&
                !item.isFollowingOwner() &&
                !inCloseFriends;
        if (hasReelFollowButton) {
            if (holder.followButton == null) {
                // The button is inflated once with a fixed follow source, then bound again to the
                // item's user on each bind.
                final FollowButton button = (FollowButton) holder.followButtonStub.inflate();
                button.followSource = "reel_viewer_suggestion_unit";
                holder.followButton = button;
            }
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.bind(session, item.user, listener);
        } else if (holder.followButton != null) {
            holder.followButton.setVisibility(View.GONE);
        }
    }

    /**
     * Show the close friends action button when enabled.
     */
    public static void updateActionButton(final ReelViewerHolder holder, final boolean show) {
        // The button needs both the show argument and close friends being enabled. Posting
        // chromeInsetRunnable runs it later on the UI thread, after the view has been made
        // visible.
        if (show && CloseFriendsUtil.isEnabled()) {
            if (holder.topOverlayView == null) {
                holder.topOverlayView = holder.topOverlayStub.inflate();
            }
            holder.topOverlayView.setOnClickListener(new ReelActionClickListener(holder));
            holder.topOverlayView.setEnabled(true);
            holder.topOverlayView.setVisibility(View.VISIBLE);
            holder.topOverlayView.post(holder.chromeInsetRunnable);
        } else if (holder.topOverlayView != null) {
            // Hiding also removes the click listener, so a hidden overlay keeps no handler for the
            // old holder state.
            holder.topOverlayView.setVisibility(View.GONE);
            holder.topOverlayView.setOnClickListener(null);
        }
    }

    /**
     * Loads the item's image into the thumbnail view, if it has one.
     *
     * @param holder to be updated with new media
     * @param group containing the current items
     * @param item to fetch
     * @param source to describe how this request was called
     */
    public static void loadThumbnail(
            final ReelViewerHolder holder,
            final ReelGroup group,
            final ReelItem item,
            final ReelInteractionListener listener,
            final String source) {
        final Context context = holder.imageView.getContext();
        // Nothing changes when the image URL is empty, so the thumbnail stays as bindReel left it,
        // cleared and hidden.
        if (!TextUtils.isEmpty(item.getImageUrl(context))) {
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The callback is set before setUrl so it is in place for the load that setUrl starts.
            holder.thumbnail.loadCallback = new ReelThumbnailListener(listener, holder, group, item);
            holder.thumbnail.moduleName = source;
            holder.thumbnail.setUrl(item.getImageUrl(context));
        }
    }

}
