/*
 * Binds the bottom toolbar of a reel viewer row to one reel item, choosing between an
 * upload-status strip, the owner's viewer summary with owner actions, a reply composer or
 * call-to-action for viewers, or a hidden toolbar. bindItem is the entry point: it swaps the
 * holder's current ReelItemState, uses resetViews to bring every view back to a hidden baseline,
 * then shows only what the chosen case needs. After that it sets up the menu, go-live and reshare
 * buttons and the label padding. Optional views are inflated from stubs on first use and cached on
 * the holder, so later binds reuse them and most code checks them for null first. Many branches
 * are gated by experiment flags.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;

import info.greensoft.igplus.R;

import java.util.List;

/**
 * Only static methods and no fields: every piece of per-row state lives on the ReelToolbarHolder
 * passed in, so the same holder can be rebound to a different item at any time.
 */
public final class ReelRowBinder {
    /**
     * Shows upload progress for an item with pending media. While uploading it shows a spinner and
     * text on a transparent background. After a failure it shows a coloured strip with a clickable
     * retry action; any other state shows an "unable to upload" strip with a delete action.
     * reelItem.pendingMedia must be non-null, since isUploading is called on it directly.
     */
    public static void bindUploadState(ReelToolbarHolder reelToolbarHolder, ReelItem reelItem, final ReelInteractionListener reelActionCallback, UserSession userSession, ReelGroup reelGroup, DirectConstants directConstants) {
        MediaItem mediaItem = reelItem.pendingMedia;
        // resetViews hides rootView, so it must run before the setVisibility(View.VISIBLE) below or the whole
        // toolbar stays hidden.
        resetViews(reelToolbarHolder);
        reelToolbarHolder.rootView.setVisibility(View.VISIBLE);
        // With false, the text sits at the left and is vertically centred, and its container wraps
        // its content.
        applyTextLayout(reelToolbarHolder, false);
        reelToolbarHolder.toolbarText.setVisibility(View.VISIBLE);
        reelToolbarHolder.toolbarText.setTextColor(Color.WHITE);
        reelToolbarHolder.chevron.setVisibility(View.GONE);
        // isUploading is checked before the uploadFailed flag, so an upload that is still running
        // never shows the failure strip; any state that is neither falls through to the delete
        // branch.
        if (mediaItem.isUploading()) {
            reelToolbarHolder.toolbarView.setBackground(new ColorDrawable(ColorResolver.resolve(reelToolbarHolder.rootView.getContext(), R.color.transparent)));
            reelToolbarHolder.spinner.setVisibility(View.VISIBLE);
            reelToolbarHolder.toolbarText.setText(R.string.uploading);
        } else if (mediaItem.uploadFailed) {
            int colorRes = R.color.red_5;
            int messageRes = R.string.upload_failed;
            // With the offline flag on, only the colour and message change: the action stays "try
            // again" and the same retry listener is used.
            if (ExperimentFlags.uploadFailedOffline.get().booleanValue()) {
                colorRes = R.color.grey_9;
                messageRes = R.string.upload_failed_offline;
            }
            // showErrorAction builds "message action" with a space between, and only the action
            // part becomes bold and clickable.
            showErrorAction(reelToolbarHolder, colorRes, reelToolbarHolder.rootView.getResources().getString(messageRes), reelToolbarHolder.rootView.getResources().getString(R.string.try_again), new RetryUploadListener(reelActionCallback, reelItem, reelToolbarHolder, userSession, reelGroup, directConstants));
        } else {
            showErrorAction(reelToolbarHolder, R.color.red_5, reelToolbarHolder.rootView.getResources().getString(R.string.unable_to_upload), reelToolbarHolder.rootView.getResources().getString(R.string.delete), new DeleteUploadListener(reelActionCallback, reelItem));
        }
        // Upload rows take their segment list from the session-wide SyncManager, the same source
        // as the owner branch; the viewer branch uses the group's own list instead.
        bindSegments(reelToolbarHolder, reelActionCallback, reelGroup, SyncManager.get(userSession).getSegments(), reelItem, directConstants);
    }

    /**
     * Picks one of five paths: placeholder items only reset; pending uploads go to
     * bindUploadState; the owner's items (except on the direct story reshare surface) get the
     * viewer summary and owner buttons; visible, available items of other users get the CTA or the
     * reply composer; anything else resets. The trailing section (menu, go-live, reshare options,
     * label padding, final visibility) then runs for every path, including the reset ones.
     */
    public static void bindItem(UserSession userSession, ReelToolbarHolder reelToolbarHolder, ReelGroup reelGroup, ReelItem reelItem, ReelItemState reelItemState, boolean isOwner, ReelInteractionListener reelActionCallback, DirectConstants directConstants) {
        // Sponsored and IGTV items both count as having a call to action; this flag chooses the
        // CTA layout in the viewer branch and is handed to both listeners.
        boolean hasCallToAction;
        if (reelItem.isSponsored() || reelItem.isIgtv()) {
            hasCallToAction = true;
        } else {
            hasCallToAction = false;
        }
        // Both listeners are built up front so that any branch can attach them; CtaListener is
        // only attached in the viewer branch.
        TextClickListener textClickListener = new TextClickListener(reelToolbarHolder, isOwner, reelActionCallback, hasCallToAction, reelItem, reelGroup);
        CtaListener ctaListener = new CtaListener(hasCallToAction, reelActionCallback, reelItem);
        // The previous state is unbound only when a different state object arrives; rebinding the
        // same object keeps it bound, with no unbind before the later bind call.
        if (reelToolbarHolder.currentState != null && reelToolbarHolder.currentState != reelItemState) {
            reelToolbarHolder.currentState.unbind(reelToolbarHolder);
        }
        reelToolbarHolder.currentState = reelItemState;
        // Placeholders skip every branch below and fall to the final reset, so their toolbar stays
        // GONE.
        if (!reelItem.isPlaceholder()) {
            if (reelItem.isPendingUpload()) {
                bindUploadState(reelToolbarHolder, reelItem, reelActionCallback, userSession, reelGroup, directConstants);
            } else if (isOwner && directConstants != DirectConstants.DIRECT_STORY_RESHARE) {
                // Owner's own reel: viewers summary and owner actions
                resetViews(reelToolbarHolder);
                reelToolbarHolder.rootView.setVisibility(View.VISIBLE);
                reelToolbarHolder.toolbarView.setBackground(new ColorDrawable(ColorResolver.resolve(reelToolbarHolder.rootView.getContext(), R.color.transparent)));
                reelToolbarHolder.toolbarText.setVisibility(View.VISIBLE);
                // resetViews has just cleared the compound drawables, so the viewers icon has to
                // be set after it on every bind.
                reelToolbarHolder.toolbarText.setCompoundDrawablesWithIntrinsicBounds(reelToolbarHolder.viewersIconDrawable, null, null, null);
                reelToolbarHolder.toolbarText.setTextColor(Color.WHITE);
                reelToolbarHolder.toolbarText.setOnClickListener(textClickListener);
                // Bold holds only until the next resetViews, which restores the normal typeface.
                reelToolbarHolder.toolbarText.setTypeface(null, Typeface.BOLD);
                reelToolbarHolder.chevron.setVisibility(View.GONE);
                applyTextLayout(reelToolbarHolder, false);
                // Three text modes: a live replay shows the bare viewer count; items that qualify
                // for labelled actions show the facepile, which hides the text; others get the
                // fitted summary text, passing 3 as maxCount.
                if (reelItem.isLiveReplay()) {
                    reelToolbarHolder.toolbarText.setText(String.valueOf(reelItem.getViewerCount()));
                } else if (shouldShowAction(reelGroup, reelItem)) {
                    bindViewersFacepile(reelToolbarHolder, reelItem, reelActionCallback);
                } else {
                    bindTextWhenLaidOut(reelToolbarHolder, reelItem, 3);
                }
                // INVISIBLE rather than GONE keeps the text and chevron space, so the row
                // layout does not shift when the count becomes non-zero.
                if (reelItem.getViewerCount() == 0) {
                    reelToolbarHolder.toolbarText.setVisibility(View.INVISIBLE);
                    // The chevron was already set GONE above, so for a zero count it ends up
                    // INVISIBLE and keeps its space like the text does.
                    reelToolbarHolder.chevron.setVisibility(View.INVISIBLE);
                }
                // A live replay requires the callback to also be a PostingCallback; the check runs
                // before the cast. Any posting error then overwrites the text, background and icon
                // set above.
                if (reelItem.isLiveReplay()) {
                    StateChecks.check(reelActionCallback instanceof PostingCallback);
                    bindPostingError(reelToolbarHolder, reelGroup, reelItem, (PostingCallback) reelActionCallback);
                }
                // IGTV wins over sponsored when both hold, since the branches are exclusive and
                // IGTV is tested first.
                if (reelItem.isIgtv()) {
                    reelToolbarHolder.actionButton.setVisibility(View.VISIBLE);
                    reelToolbarHolder.actionButton.setOnClickListener(new IgtvClickListener(reelActionCallback, reelItem));
                } else if (reelItem.isSponsored()) {
                    ContextPreparer.prepare(reelToolbarHolder.actionButton.getContext());
                    reelToolbarHolder.actionButton.setVisibility(View.VISIBLE);
                    reelToolbarHolder.actionButton.setOnClickListener(new SponsoredClickListener(reelActionCallback, reelItem));
                }
                // The highlights button needs the flag, a non-highlight group, media, a reel that
                // allows adding, and availability in this context. The stub is inflated once, and
                // its label is cached with it so applyContentPadding can toggle the label later.
                if (ExperimentFlags.highlightsEnabled.get().booleanValue() && !reelGroup.isHighlight() && reelItem.hasMedia() && reelItem.reel.canAddToHighlights() && IgtvAvailabilityUtils.isAvailable(reelToolbarHolder.rootView.getContext())) {
                    if (reelToolbarHolder.badgeView == null) {
                        reelToolbarHolder.badgeView = reelToolbarHolder.highlightsButtonStub.inflate();
                        reelToolbarHolder.labelText = (TextView) reelToolbarHolder.badgeView.findViewById(R.id.highlights_label);
                    }
                    reelToolbarHolder.badgeView.setVisibility(View.VISIBLE);
                    List highlightIds = reelItem.reel.highlightIds;
                    // The button shows as selected when the reel already belongs to at least one
                    // highlight; a null or empty id list means not selected.
                    reelToolbarHolder.badgeView.setSelected(highlightIds != null && !highlightIds.isEmpty());
                    reelToolbarHolder.badgeView.setOnClickListener(new HighlightsClickListener(reelActionCallback, reelToolbarHolder, reelItem));
                } else {
                    ViewUtils.hide(reelToolbarHolder.badgeView);
                }
                // Every condition must hold: a reel with media, not restricted or
                // sharing-disabled, not in an archive or highlight group, not disabled for this
                // session, the button flag on, the default audience unless non-default audiences
                // are allowed, and a linked account when the flag requires one.
                if (reelItem.reel != null && reelItem.hasMedia() && !reelItem.isRestricted() && !reelItem.isSharingDisabled() && !reelGroup.isArchive() && !reelGroup.isHighlight()
                        && !ExperimentFlags.reshareDisabled.getForSession(userSession).booleanValue() && ExperimentFlags.reshareButtonEnabled.get().booleanValue()
                        && (reelItem.reel.getAudience() == FavoritesGroup.DEFAULT || ExperimentFlags.reshareNonDefaultAudience.get().booleanValue())
                        && (!ExperimentFlags.reshareRequiresLinkedAccount.get().booleanValue() || AccountHelper.isAccountLinked(userSession))) {
                    // The listener is assigned before getView so that it is already in place when
                    // the stub inflates; replyBadge, used just below, is only read after that
                    // inflation.
                    reelToolbarHolder.facebookShareButton.listener = new ReshareButtonInflateListener(reelToolbarHolder);
                    // Forces the lazy stub to inflate
                    reelToolbarHolder.facebookShareButton.getView();
                    reelToolbarHolder.facebookShareButton.setVisibility(View.VISIBLE);
                    // Selected marks a reel that has already been reshared.
                    reelToolbarHolder.replyBadge.setSelected(reelItem.reel.isReshared());
                    reelToolbarHolder.replyBadge.setOnClickListener(new ReshareClickListener(reelActionCallback, reelGroup, reelItem));
                } else {
                    reelToolbarHolder.facebookShareButton.setVisibility(View.GONE);
                }
                // Archive sharing appears only inside archive groups and only for unrestricted
                // items; the view and its label are inflated together once and then reused.
                if (ExperimentFlags.archiveShareEnabled.get().booleanValue() && reelGroup.isArchive() && !reelItem.isRestricted()) {
                    if (reelToolbarHolder.archiveShareView == null) {
                        reelToolbarHolder.archiveShareView = reelToolbarHolder.archiveShareStub.inflate();
                        reelToolbarHolder.viewersCountText = (TextView) reelToolbarHolder.archiveShareView.findViewById(R.id.archive_share_label);
                    }
                    reelToolbarHolder.archiveShareView.setVisibility(View.VISIBLE);
                    reelToolbarHolder.archiveShareView.setOnClickListener(new ArchiveShareClickListener(reelActionCallback, reelToolbarHolder, reelItem));
                } else {
                    ViewUtils.hide(reelToolbarHolder.archiveShareView);
                }
                // Owner rows read segments from the session-wide SyncManager, like upload rows do.
                bindSegments(reelToolbarHolder, reelActionCallback, reelGroup, SyncManager.get(userSession).getSegments(), reelItem, directConstants);
            } else if (!reelItem.hidden && !reelItem.isUnavailable()) {
                reelToolbarHolder.currentState = reelItemState;
                reelItemState.bind(reelToolbarHolder);
                resetViews(reelToolbarHolder);
                Context context = reelToolbarHolder.rootView.getContext();
                Resources resources = context.getResources();
                reelToolbarHolder.rootView.setVisibility(View.VISIBLE);
                reelToolbarHolder.toolbarView.setBackground(new ColorDrawable(ColorResolver.resolve(context, R.color.transparent)));
                reelToolbarHolder.toolbarText.setOnClickListener(textClickListener);
                // Two layouts: a call-to-action (chevron plus link text) for sponsored or IGTV
                // items, or otherwise the reply composer hint with optional camera, feedback and
                // reaction buttons.
                if (hasCallToAction) {
                    if (reelItem.isSponsored()) {
                        ContextPreparer.prepare(reelToolbarHolder.actionButton.getContext());
                    }
                    // The outline chevron and the filled chevron both open the CTA, whichever of
                    // the two is showing.
                    reelToolbarHolder.chevron.setOnClickListener(ctaListener);
                    reelToolbarHolder.chevronFill.setOnClickListener(ctaListener);
                    boolean ctaTextEnabled = ExperimentFlags.ctaTextEnabled.get().booleanValue();
                    String ctaTextKey = ExperimentFlags.ctaTextKey.get();
                    // The text is the reel's own link text only for MEDIA items with non-empty
                    // ctaLinkText; other items get "see more", and IGTV items are overridden below
                    // with their own text whatever was chosen here.
                    String ctaText = reelItem.mediaType == MediaType.MEDIA && !TextUtils.isEmpty(reelItem.reel.ctaLinkText) ? reelItem.reel.ctaLinkText : resources.getString(R.string.see_more);
                    // true puts the text at the bottom centre and lets its container fill the
                    // parent, unlike the composer and owner layouts.
                    applyTextLayout(reelToolbarHolder, true);
                    TextView textView = reelToolbarHolder.toolbarText;
                    if (reelItem.isIgtv()) {
                        ctaText = resources.getString(R.string.igtv_cta_text);
                    }
                    textView.setText(ctaText);
                    // The same icon is tinted grey_9 while activated and white otherwise.
                    // StateListDrawable uses the first matching state set, so the empty set must
                    // stay last as the fallback.
                    Drawable ctaIcon = DrawableTinter.createSelector(context, new int[]{R.drawable.igtv_navbar_badged, R.drawable.igtv_navbar_badged}, new int[]{R.color.grey_9, R.color.white}, new int[][]{new int[]{android.R.attr.state_activated}, new int[0]});
                    TextView toolbarText = reelToolbarHolder.toolbarText;
                    // Only IGTV keeps the icon; sponsored CTAs show plain text.
                    if (!reelItem.isIgtv()) {
                        ctaIcon = null;
                    }
                    toolbarText.setCompoundDrawablesWithIntrinsicBounds(ctaIcon, null, null, null);
                    reelToolbarHolder.toolbarText.setTextColor(Color.WHITE);
                    reelToolbarHolder.toolbarText.setVisibility(View.VISIBLE);
                    if (ctaTextEnabled) {
                        // setPadding takes raw pixels, so the 12 is not scaled by screen density.
                        reelToolbarHolder.toolbarTextContainer.setPadding(0, 12, 0, 0);
                        reelToolbarHolder.getContextDescription().setVisibility(View.VISIBLE);
                        reelToolbarHolder.getContextDescription().setOnClickListener(ctaListener);
                        String buildCtaText = SponsoredUtil.buildCtaLabel(reelItem, context, ctaTextKey);
                        reelToolbarHolder.getContextDescription().setText(buildCtaText);
                        // When the description line is shown, an expanded state makes the
                        // presenter collapse.
                        if (reelItemState.expanded) {
                            reelToolbarHolder.getToolbarPresenter().collapse();
                        }
                    }
                    // Expanded shows the filled chevron in place of the outline one; resetViews
                    // had hidden both, so exactly one ends up visible.
                    if (reelItemState.expanded) {
                        reelToolbarHolder.chevron.setVisibility(View.GONE);
                        reelToolbarHolder.chevronFill.setVisibility(View.VISIBLE);
                    } else {
                        reelToolbarHolder.chevron.setVisibility(View.VISIBLE);
                    }
                    // A HIDDEN presenter state hides the whole text container, which overrides the
                    // text visibility set above.
                    if (reelToolbarHolder.getToolbarPresenter().state == CtaState.HIDDEN) {
                        reelToolbarHolder.toolbarTextContainer.setVisibility(View.GONE);
                    }
                } else {
                    // Composer hint in translucent white, laid out left and vertically centred.
                    reelToolbarHolder.toolbarText.setText(resources.getString(R.string.reel_message_composer_text_hint));
                    reelToolbarHolder.toolbarText.setTextColor(reelToolbarHolder.transparentWhiteColor);
                    applyTextLayout(reelToolbarHolder, false);
                    // showFeedback is 1 only when the reel has media, reactionsAllowed is non-null
                    // and true, and the feedback flag is on; a null reactionsAllowed counts as not
                    // allowed.
                    int showFeedback;
                    if (reelItem.reel != null && reelItem.hasMedia()) {
                        Boolean reactionsAllowed = reelItem.reel.reactionsAllowed;
                        if (reactionsAllowed != null && reactionsAllowed.booleanValue() && ExperimentFlags.feedbackEntryPointEnabled.get().booleanValue()) {
                            showFeedback = 1;
                        } else {
                            showFeedback = 0;
                        }
                    } else {
                        showFeedback = 0;
                    }
                    // The feedback entry point takes the camera button's place; when the group
                    // accepts replies, the reply camera moves to the side button instead.
                    if (showFeedback != 0) {
                        reelToolbarHolder.cameraButtonContainer.setVisibility(View.GONE);
                        if (reelToolbarHolder.shareView == null) {
                            reelToolbarHolder.shareView = reelToolbarHolder.feedbackButtonStub.inflate();
                        }
                        // With no specific reaction, the generic icon is shown with zero padding;
                        // a specific reaction icon gets the dimen's padding on all four sides.
                        ReactionType reactionIcon = getReactionIcon(reelItem);
                        ((ColorFilterAlphaImageView) reelToolbarHolder.shareView).setImageResource(reactionIcon == null ? R.drawable.reaction_icon : reactionIcon.getIconRes());
                        int iconPadding = reactionIcon != null ? resources.getDimensionPixelOffset(R.dimen.feedback_entry_point_icon_padding) : 0;
                        reelToolbarHolder.shareView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                        reelToolbarHolder.shareView.setVisibility(View.VISIBLE);
                        reelToolbarHolder.shareView.setOnClickListener(new ReactionClickListener(reelActionCallback, reelItem));
                        if (reelGroup.canReply()) {
                            reelToolbarHolder.replySideButton.setVisibility(View.VISIBLE);
                            ((ColorFilterAlphaImageView) reelToolbarHolder.replySideButton).setImageResource(R.drawable.button_icon_camera_gradient);
                            reelToolbarHolder.replySideButton.setOnClickListener(new ReelReplyCameraClickListener(reelActionCallback, reelItem));
                        }
                    } else if (reelGroup.canReply()) {
                        // Live replays never show the camera reply button, even when the group
                        // accepts replies.
                        if (!reelItem.isLiveReplay()) {
                            reelToolbarHolder.cameraButtonContainer.setVisibility(View.VISIBLE);
                            reelToolbarHolder.cameraButtonContainer.setOnClickListener(new ReelReplyCameraClickListener(reelActionCallback, reelItem));
                            if (reelToolbarHolder.shareView != null) {
                                reelToolbarHolder.shareView.setVisibility(View.GONE);
                            }
                        }
                        // The side button shows the reaction icon with its click listener cleared,
                        // which removes any listener left on the reused view by an earlier bind.
                        if ((ExperimentFlags.reactionPrimary.get().booleanValue() || ExperimentFlags.reactionSecondary.get().booleanValue()) && ExperimentFlags.reactionsEnabled.get().booleanValue()) {
                            reelToolbarHolder.replySideButton.setVisibility(View.VISIBLE);
                            ((ColorFilterAlphaImageView) reelToolbarHolder.replySideButton).setImageResource(R.drawable.reaction_icon);
                            reelToolbarHolder.replySideButton.setOnClickListener(null);
                        }
                    }
                    // Only groups that accept replies get the centred composer background with
                    // margins and a tap target; resetViews undoes all three on the next bind.
                    if (reelGroup.canReply()) {
                        applyFooterLayout(reelToolbarHolder, true);
                        reelToolbarHolder.composerBackground.setBackground(reelToolbarHolder.composerBackgroundDrawable);
                        reelToolbarHolder.composerBackground.setOnClickListener(textClickListener);
                        reelToolbarHolder.toolbarText.setVisibility(View.VISIBLE);
                    }
                }
                // Viewer rows use the group's own segment list rather than the session-wide one.
                bindSegments(reelToolbarHolder, reelActionCallback, reelGroup, reelGroup.getSegments(), reelItem, directConstants);
            } else {
                // Hidden or unavailable items only reset, so the toolbar stays GONE; the trailing
                // section below still runs.
                resetViews(reelToolbarHolder);
            }
        } else {
            resetViews(reelToolbarHolder);
        }
        // The menu is hidden for items with no actionUrl, local media that is still uploading, or
        // placeholders inside a highlight group.
        boolean showMenu = true;
        if (reelItem.actionUrl == null || (reelItem.isLocalMedia() && reelItem.media.isUploading()) || (reelItem.isPlaceholder() && reelGroup.isHighlight())) {
            showMenu = false;
        }
        // While reactions are enabled the menu button is always GONE, whatever showMenu says.
        if (!ExperimentFlags.reactionsEnabled.get().booleanValue()) {
            reelToolbarHolder.menuButton.setVisibility(showMenu ? View.VISIBLE : View.GONE);
            reelToolbarHolder.menuButton.setOnClickListener(new ReelMenuClickListener(reelActionCallback, reelGroup, reelItem));
        } else {
            reelToolbarHolder.menuButton.setVisibility(View.GONE);
        }
        Context context = reelToolbarHolder.rootView.getContext();
        // The go-live stub is inflated once, and its click listener is set only at inflation, so
        // it keeps the callback from the bind that inflated it.
        boolean showGoLive = isLiveEligible(reelGroup, reelItem) && IgtvAvailabilityUtils.isAvailable(context) && ExperimentFlags.goLiveEnabled.get().booleanValue();
        if (showGoLive && reelToolbarHolder.liveBadgeView == null) {
            reelToolbarHolder.liveBadgeView = reelToolbarHolder.livePivotStub.inflate();
            reelToolbarHolder.liveBadgeText = (TextView) reelToolbarHolder.liveBadgeView.findViewById(R.id.go_live_button_label);
            reelToolbarHolder.liveBadgeView.setOnClickListener(new ReelGoLiveClickListener(reelActionCallback));
        }
        // Visibility is updated whenever the view exists, so a button inflated for an earlier
        // eligible item is hidden again for ineligible ones.
        if (reelToolbarHolder.liveBadgeView != null) {
            reelToolbarHolder.liveBadgeView.setVisibility(showGoLive ? View.VISIBLE : View.GONE);
        }
        // Reshare options need an enabled group model, media, a non-owner viewer, an owner whose
        // type is USER, an audience other than FAVORITES, and a surface other than ARCHIVE or
        // CALENDAR. Groups that accept replies, for items that are not sponsored, get the
        // right-side button; others get the left-side one. The opposite side is always hidden, so
        // at most one of the two shows.
        if (reelGroup.reelModel.enabled && reelItem.hasMedia() && !isOwner && reelGroup.getOwner().getUserType() == ReelHashtagType.USER && reelItem.getAudience() != FavoritesGroup.FAVORITES && directConstants != DirectConstants.ARCHIVE && directConstants != DirectConstants.CALENDAR) {
            ReelShareButtonClickListener optionsClickListener = new ReelShareButtonClickListener(reelActionCallback, reelItem);
            if (!isOwner && reelGroup.canReply() && !reelItem.isSponsored()) {
                if (reelToolbarHolder.closeView == null) {
                    reelToolbarHolder.closeView = reelToolbarHolder.reshareOnRightStub.inflate();
                }
                reelToolbarHolder.closeView.setVisibility(View.VISIBLE);
                reelToolbarHolder.closeView.setOnClickListener(optionsClickListener);
                reelToolbarHolder.hideDismissView();
            } else {
                if (reelToolbarHolder.dismissView == null) {
                    reelToolbarHolder.dismissView = reelToolbarHolder.reshareOnLeftStub.inflate();
                }
                reelToolbarHolder.dismissView.setVisibility(View.VISIBLE);
                reelToolbarHolder.dismissView.setOnClickListener(optionsClickListener);
                reelToolbarHolder.hideCloseView();
            }
        } else {
            reelToolbarHolder.hideDismissView();
            reelToolbarHolder.hideCloseView();
        }
        // Labels and padding under the action icons are turned on only where shouldShowAction
        // allows them; resetViews had turned them off.
        applyContentPadding(reelToolbarHolder, shouldShowAction(reelGroup, reelItem));
        reelToolbarHolder.updateVisibility(reelGroup, reelItemState);
    }

    /**
     * Shows or hides the text labels under action icons and applies the matching padding. With showLabels
     * false all padding is 0 and every label is GONE. Each optional view is touched only if it has
     * been inflated.
     */
    private static void applyContentPadding(ReelToolbarHolder reelToolbarHolder, boolean showLabels) {
        // 8 and 0 are the values of View.GONE and View.VISIBLE.
        int menuLabelVisibility = 8;
        int labelVisibility = showLabels ? 0 : 8;
        int horizontalPadding = showLabels ? reelToolbarHolder.labeledItemsHorizontalPadding : 0;
        // The edge padding goes on the outer edges only: the left of the facepile overlay and the
        // right of the menu button.
        int edgePadding = showLabels ? reelToolbarHolder.longTextEdgePadding : 0;
        int bottomMargin = showLabels ? reelToolbarHolder.labeledItemsBottomMargin : 0;
        // avatarImage and overlayView are assigned together when the facepile stub inflates, so a
        // non-null avatarImage means overlayView exists too.
        if (reelToolbarHolder.avatarImage != null) {
            reelToolbarHolder.overlayView.setPadding(edgePadding, 0, horizontalPadding, 0);
        }
        reelToolbarHolder.actionButton.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        reelToolbarHolder.actionButtonLabel.setVisibility(labelVisibility);
        if (reelToolbarHolder.badgeView != null) {
            reelToolbarHolder.badgeView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            reelToolbarHolder.labelText.setVisibility(labelVisibility);
        }
        // The reshare badge and its count label exist only after the lazy stub has inflated.
        if (reelToolbarHolder.facebookShareButton.isInflated()) {
            reelToolbarHolder.replyBadge.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            reelToolbarHolder.reshareCountText.setVisibility(labelVisibility);
        }
        if (reelToolbarHolder.liveBadgeView != null) {
            reelToolbarHolder.liveBadgeView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            reelToolbarHolder.liveBadgeText.setVisibility(labelVisibility);
        }
        if (reelToolbarHolder.archiveShareView != null) {
            reelToolbarHolder.archiveShareView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            reelToolbarHolder.viewersCountText.setVisibility(labelVisibility);
        }
        reelToolbarHolder.menuButton.setPadding(horizontalPadding, 0, edgePadding, 0);
        TextView textView = reelToolbarHolder.menuButtonLabel;
        if (showLabels) {
            menuLabelVisibility = 0;
        }
        textView.setVisibility(menuLabelVisibility);
        // The bottom margin value is applied here as bottom padding of the description stub.
        reelToolbarHolder.contextDescriptionStub.setPadding(horizontalPadding, 0, horizontalPadding, bottomMargin);
    }

    /**
     * Shows one label per segment when the list has more than one entry and the group is neither a
     * highlight nor an archive; otherwise it leaves the selector as it is, which resetViews has
     * already hidden. Labels are reused when the count is unchanged, so only their colour, text
     * and listener change. For example, three segments give three labels, each one third of the
     * width, and the one whose key matches the group's model uses the highlight colour.
     */
    public static void bindSegments(ReelToolbarHolder reelToolbarHolder, ReelInteractionListener reelActionCallback, ReelGroup reelGroup, List<ReelModel> list, ReelItem reelItem, DirectConstants directConstants) {
        if (list.size() > 1 && !reelGroup.isHighlight() && !reelGroup.isArchive()) {
            reelToolbarHolder.rootView.setVisibility(View.VISIBLE);
            // The selector is created lazily on first use and cached on the holder.
            if (reelToolbarHolder.progressListener == null) {
                reelToolbarHolder.progressListener = new ReelTypeSelector(reelToolbarHolder.rootView);
            }
            ReelTypeSelector reelTypeSelector = reelToolbarHolder.progressListener;
            reelTypeSelector.layout.setVisibility(View.VISIBLE);
            // Rebuild one equally weighted label per segment when the count changes
            if (list.size() != reelTypeSelector.layout.getChildCount()) {
                reelTypeSelector.layout.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    LinearLayout linearLayout = reelTypeSelector.layout;
                    Context context = reelTypeSelector.layout.getContext();
                    TextView textView = new TextView(context);
                    // Width 0 with weight 1 gives every label an equal share of the row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    textView.setLayoutParams(layoutParams);
                    textView.setGravity(Gravity.CENTER);
                    // getDimension already returns pixels, so the size is set in PX to avoid
                    // scaling it a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_medium));
                    linearLayout.addView(textView);
                }
            }
            int segment = 0;
            while (segment < list.size()) {
                ReelModel reelModel = list.get(segment);
                boolean isCurrent = false;
                if (SyncManager.keyOf(reelModel) == SyncManager.keyOf(reelGroup.reelModel)) {
                    isCurrent = true;
                }
                TextView segmentLabel = (TextView) reelTypeSelector.layout.getChildAt(segment);
                segmentLabel.setTextColor(isCurrent ? reelTypeSelector.highlightColor : reelTypeSelector.defaultColor);
                segmentLabel.setText(reelTypeSelector.labelForReel(reelModel));
                // The listener is told whether its segment is the current one, so it can react
                // differently to a tap on the selected label.
                segmentLabel.setOnClickListener(new SegmentClickListener(isCurrent, reelActionCallback, reelGroup, reelModel, reelItem, directConstants));
                segment++;
            }
        }
    }

    /**
     * Paints the strip in colorRes and sets the text to message, a space, then actionText, where
     * only actionText is bold and clickable. For example, "Upload failed" is 13 characters, so
     * after the space length is 14, and with "Try again" both spans cover 14 to 23.
     */
    private static void showErrorAction(ReelToolbarHolder reelToolbarHolder, int colorRes, String message, String actionText, final StateBinder stateBinder) {
        // The plain text click listener is cleared so that only the action span reacts to taps.
        reelToolbarHolder.toolbarText.setOnClickListener(null);
        reelToolbarHolder.toolbarView.setBackground(new ColorDrawable(ColorResolver.resolve(reelToolbarHolder.rootView.getContext(), colorRes)));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(message);
        spannableStringBuilder.append(" ");
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(actionText);
        // The spans cover exactly the action text and do
        // not grow if text is appended later.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickSpan(stateBinder), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((ViewGroup.MarginLayoutParams) reelToolbarHolder.toolbarText.getLayoutParams()).setMargins(0, 0, (int) (reelToolbarHolder.toolbarText.getResources().getDisplayMetrics().density * 16.0f), 0);
        // A transparent highlight stops the tapped span from drawing a coloured selection
        // background.
        reelToolbarHolder.toolbarText.setHighlightColor(Color.TRANSPARENT);
        reelToolbarHolder.toolbarText.setText(spannableStringBuilder);
    }

    public static void bindPostingError(ReelToolbarHolder reelToolbarHolder, ReelGroup reelGroup, ReelItem reelItem, PostingCallback postingCallback) {
        BroadcastStatus broadcastStatus = reelItem.broadcast.status;
        boolean copyrightViolation = reelItem.broadcast.copyrightViolation;
        if (broadcastStatus.isFailed() || broadcastStatus.isPending() || copyrightViolation) {
            Resources resources = reelToolbarHolder.rootView.getResources();
            if (broadcastStatus.isFailed()) {
                showErrorAction(reelToolbarHolder, R.color.red_5, resources.getString(R.string.posting_failed), resources.getString(R.string.try_again), new UploadingStateBinder(reelToolbarHolder, reelGroup, postingCallback, reelItem));
            } else if (copyrightViolation) {
                showErrorText(reelToolbarHolder, R.color.red_5, resources.getString(R.string.copyright_violation_message));
            } else {
                showErrorText(reelToolbarHolder, R.color.red_5, resources.getString(R.string.iglive_replay_posting_failed));
            }
            reelToolbarHolder.toolbarText.setVisibility(View.VISIBLE);
            reelToolbarHolder.chevron.setVisibility(View.GONE);
            // Clearing the compound drawables removes the viewers icon that the owner branch puts
            // beside the text.
            reelToolbarHolder.toolbarText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Plain error strip: unlike showErrorAction, it leaves the click listener and margins
     * untouched.
     */
    private static void showErrorText(ReelToolbarHolder reelToolbarHolder, int colorRes, String message) {
        reelToolbarHolder.toolbarText.setText(message);
        reelToolbarHolder.toolbarView.setBackground(new ColorDrawable(ColorResolver.resolve(reelToolbarHolder.rootView.getContext(), colorRes)));
    }

    /**
     * true puts the text at the bottom centre and makes its container fill the parent; false puts
     * it at the left, vertically centred, with the container wrapping its content. The container
     * gets new LinearLayout params each time, so any weight or margins it had are replaced.
     */
    public static void applyTextLayout(ReelToolbarHolder reelToolbarHolder, boolean fullSize) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) reelToolbarHolder.toolbarText.getLayoutParams();
        layoutParams.gravity = fullSize ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL | Gravity.LEFT;
        reelToolbarHolder.toolbarText.setLayoutParams(layoutParams);
        if (fullSize) {
            reelToolbarHolder.toolbarTextContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            reelToolbarHolder.toolbarTextContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static void applyFooterLayout(ReelToolbarHolder reelToolbarHolder, boolean centered) {
        // 16 is Gravity.CENTER_VERTICAL and 80 is Gravity.BOTTOM; a centred composer also gets
        // composerMargin on all four sides, while false leaves zero margins.
        int gravity = centered ? 16 : 80;
        int margin = centered ? reelToolbarHolder.composerMargin : 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) reelToolbarHolder.composerBackground.getLayoutParams();
        layoutParams.gravity = gravity;
        layoutParams.setMargins(margin, margin, margin, margin);
        reelToolbarHolder.composerBackground.setLayoutParams(layoutParams);
    }

    /**
     * Replaces the summary text with a facepile and a "seen by N" label. With no viewers it only
     * hides the text, and the overlay stays as resetViews left it. The drawable is cached on the
     * holder with the item it was built for, and rebuilt only when there is none yet or isSameItem
     * reports a different item. The stub is inflated once, and the overlay, image and label are
     * cached together.
     */
    public static void bindViewersFacepile(ReelToolbarHolder reelToolbarHolder, ReelItem reelItem, ReelInteractionListener reelActionCallback) {
        reelToolbarHolder.toolbarText.setVisibility(View.GONE);
        List viewers = reelItem.getViewers();
        if (!viewers.isEmpty()) {
            // Rebuild the facepile only when the item changed
            if (reelToolbarHolder.viewersDrawable == null || !CommentPinHelper.isSameItem(reelToolbarHolder.currentItem, reelItem)) {
                if (reelToolbarHolder.avatarImage == null) {
                    reelToolbarHolder.overlayView = reelToolbarHolder.viewersFacepileStub.inflate();
                    reelToolbarHolder.avatarImage = (ImageView) reelToolbarHolder.overlayView.findViewById(R.id.viewers_facepile);
                    reelToolbarHolder.titleText = (TextView) reelToolbarHolder.overlayView.findViewById(R.id.viewers_facepile_label);
                }
                Context context = reelToolbarHolder.rootView.getContext();
                reelToolbarHolder.currentItem = reelItem;
                reelToolbarHolder.viewersDrawable = FacepileDrawableBuilder.build(context, viewers, reelToolbarHolder.facepileItemSize, false, FacepileOrientation.HORIZONTAL, false, false, 0.3f);
            }
            String viewerCount = String.valueOf(reelItem.getViewerCount());
            reelToolbarHolder.titleText.setText(reelToolbarHolder.resources.getString(R.string.seen_by_viewers, new Object[]{viewerCount}));
            reelToolbarHolder.avatarImage.setImageDrawable(reelToolbarHolder.viewersDrawable);
            reelToolbarHolder.overlayView.setVisibility(View.VISIBLE);
            reelToolbarHolder.overlayView.setOnClickListener(new ViewersClickListener(reelActionCallback));
        }
    }

    /**
     * True when the item has media in the user's own reel and either the highlights or the
     * action-labels flag is on, or when the item is live-eligible. bindItem uses it to choose the
     * facepile over the plain summary text and to turn on labelled padding.
     */
    public static boolean shouldShowAction(ReelGroup reelGroup, ReelItem reelItem) {
        boolean showOwnReelLabels = true;
        if (!(reelItem.hasMedia() && reelGroup.isOwnReel() && (ExperimentFlags.highlightsEnabled.get().booleanValue() || ExperimentFlags.actionLabelsEnabled.get().booleanValue()))) {
            showOwnReelLabels = false;
        }
        if (!showOwnReelLabels && !isLiveEligible(reelGroup, reelItem)) {
            return false;
        }
        return true;
    }

    public static boolean isLiveEligible(ReelGroup reelGroup, ReelItem reelItem) {
        return reelItem.isLiveReplay() && reelGroup.isOwnReel() && !reelItem.broadcast.status.isFailed() && !reelItem.broadcast.status.isPending() && !reelItem.broadcast.copyrightViolation;
    }

    /**
     * Brings every view back to a hidden baseline: root, spinner, buttons, chevrons and text are
     * GONE; translations, typeface, margins and compound drawables are cleared; the composer is
     * uncentred with no background or listener; and labels and padding are off. Callers must make
     * the root visible again after calling it, as every showing branch does.
     */
    public static void resetViews(ReelToolbarHolder reelToolbarHolder) {
        reelToolbarHolder.rootView.setVisibility(View.GONE);
        reelToolbarHolder.spinner.setVisibility(View.GONE);
        reelToolbarHolder.actionButton.setVisibility(View.GONE);
        reelToolbarHolder.chevron.setVisibility(View.GONE);
        reelToolbarHolder.chevronFill.setVisibility(View.GONE);
        reelToolbarHolder.cameraButtonContainer.setVisibility(View.GONE);
        reelToolbarHolder.replySideButton.setVisibility(View.GONE);
        // The container stays visible while the text is GONE, so a branch only has to show the
        // text; the CTA's 12 px top padding is cleared here.
        reelToolbarHolder.toolbarTextContainer.setVisibility(View.VISIBLE);
        reelToolbarHolder.toolbarTextContainer.setPadding(0, 0, 0, 0);
        reelToolbarHolder.toolbarText.setVisibility(View.GONE);
        reelToolbarHolder.toolbarText.setCompoundDrawables(null, null, null, null);
        reelToolbarHolder.toolbarText.setTranslationY(0.0f);
        reelToolbarHolder.toolbarText.setTypeface(null, Typeface.NORMAL);
        ((ViewGroup.MarginLayoutParams) reelToolbarHolder.toolbarText.getLayoutParams()).setMargins(0, 0, 0, 0);
        reelToolbarHolder.chevron.setTranslationY(0.0f);
        reelToolbarHolder.chevronFill.setTranslationY(0.0f);
        applyFooterLayout(reelToolbarHolder, false);
        reelToolbarHolder.composerBackground.setBackground(null);
        reelToolbarHolder.composerBackground.setOnClickListener(null);
        // The segment selector is created only by bindSegments, so it may not exist yet.
        if (reelToolbarHolder.progressListener != null) {
            reelToolbarHolder.progressListener.layout.setVisibility(View.GONE);
        }
        ViewUtils.hide(reelToolbarHolder.badgeView);
        ViewUtils.hide(reelToolbarHolder.replyBadge);
        ViewUtils.hide(reelToolbarHolder.overlayView);
        applyContentPadding(reelToolbarHolder, false);
        ((FrameLayout.LayoutParams) reelToolbarHolder.toolbarView.getLayoutParams()).gravity = Gravity.START;
        if (reelToolbarHolder.shareView != null) {
            reelToolbarHolder.shareView.setVisibility(View.GONE);
        }
        ViewUtils.hide(reelToolbarHolder.contextDescriptionText);
    }

    /**
     * Returns null when there is no reel or no media, which makes the feedback button fall back to
     * the generic icon with no padding.
     */
    public static ReactionType getReactionIcon(ReelItem reelItem) {
        if (reelItem.reel == null || !reelItem.hasMedia()) {
            return null;
        }
        return reelItem.reel.reactionType;
    }

    /**
     * Sets the viewer summary text now and again after layout, via the listener, so it can be
     * built to fit the measured width using maxCount. When the observer is no longer alive, the text is
     * built once with 0 as the value.
     */
    public static void bindTextWhenLaidOut(ReelToolbarHolder reelToolbarHolder, ReelItem reelItem, int maxCount) {
        ViewTreeObserver viewTreeObserver = reelToolbarHolder.toolbarText.getViewTreeObserver();
        // Registering a global layout listener on an observer that is no longer alive throws
        // IllegalStateException, so that case just sets the text once.
        if (viewTreeObserver.isAlive()) {
            reelToolbarHolder.toolbarText.setText(ViewerSummaryText.buildFollowingText(reelToolbarHolder.rootView.getResources(), reelItem, maxCount));
            // requestLayout asks for a layout pass, so the listener added next gets called and can
            // refit the text to the measured width.
            reelToolbarHolder.toolbarText.requestLayout();
            viewTreeObserver.addOnGlobalLayoutListener(new TextLayoutListener(reelToolbarHolder, maxCount, reelItem));
            return;
        }
        reelToolbarHolder.toolbarText.setText(ViewerSummaryText.buildFollowingText(reelToolbarHolder.rootView.getResources(), reelItem, 0));
    }
}
