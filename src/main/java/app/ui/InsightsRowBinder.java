/*
 * Builds and binds the insights row under a feed post. createView inflates the row and stores an
 * InsightsHolder as its tag, and bindInsights fills that holder from the media, the feed source
 * and the session's user. bindInsights computes two independent flags, one for the insights link
 * text and one for the promote button, and removes the whole container when both are false. The
 * promote button's text, colors, background and alpha come from getPromoteButtonStyle, which maps
 * the boost status and two booleans to a PromoteButtonStyle. The link text is rebuilt from spans
 * on every bind.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class InsightsRowBinder {
    /**
     * Chooses the style in two tiers. When the media has a promotion, only the boost status
     * matters and canViewStatus is ignored. Otherwise canViewStatus decides whether PENDING and
     * NOT_APPROVED show their status. Every path returns a style, so callers never get null, but a
     * null boostStatus throws NullPointerException at the switch.
     */
    public static PromoteButtonStyle getPromoteButtonStyle(BoostStatus boostStatus, boolean hasPromotion, boolean canViewStatus) {
        if (hasPromotion) {
            switch (boostStatus) {
                case PENDING:
                    return new PromoteButtonStyle(R.color.grey_5, R.color.white, R.string.pending_approval);
                case BOOSTED:
                    return new PromoteButtonStyle(R.color.grey_8, R.drawable.bg_promote_button_inactive, R.string.currently_promoted);
                case NOT_APPROVED:
                    return new PromoteButtonStyle(R.color.red_5, R.color.white, R.string.not_approved);
                // Any status without its own case here, such as FINISHED, UNAVAILABLE or
                // NOT_BOOSTED, gets the inactive edit-promotion style while a promotion exists.
                default:
                    return new PromoteButtonStyle(R.color.grey_8, R.drawable.bg_promote_button_inactive, R.string.edit_promotion);
            }
        }
        // Without a promotion: PENDING with canViewStatus false skips its return and falls into
        // the NOT_APPROVED case. It fails the same check there and breaks, so it ends at the
        // view-promotion style below.
        switch (boostStatus) {
            case PENDING:
                if (canViewStatus) {
                    return new PromoteButtonStyle(R.color.grey_5, R.color.white, R.string.pending_approval);
                }
                // falls through
            case NOT_APPROVED:
                if (canViewStatus) {
                    return new PromoteButtonStyle(R.color.red_5, R.color.white, R.string.not_approved);
                }
                break;
            // BOOSTED without a promotion also breaks out to the view-promotion style.
            case BOOSTED:
                break;
            case FINISHED:
                return new PromoteButtonStyle(R.color.white, R.drawable.bg_promote_button_active, R.string.promote_again);
            case UNAVAILABLE:
                // UNAVAILABLE is the only status whose style is built with an extra 0.4f value;
                // every other case uses the three-argument form.
                return new PromoteButtonStyle(R.color.white, R.drawable.bg_promote_button_active, R.string.promote, 0.4f);
            // Any status without a case, such as NOT_BOOSTED, gets the active promote style.
            default:
                return new PromoteButtonStyle(R.color.white, R.drawable.bg_promote_button_active, R.string.promote);
        }
        // Reached only through the two break statements above.
        return new PromoteButtonStyle(R.color.grey_8, R.drawable.bg_promote_button_inactive, R.string.view_promotion);
    }

    public static View createView(Context context, ViewGroup viewGroup) {
        // With attachToRoot false, the caller's container adds the view itself, while viewGroup
        // still supplies the layout parameters.
        View inflate = LayoutInflater.from(context).inflate(R.layout.row_feed_media_insights, viewGroup, false);
        // The holder is kept as the view's tag, so later binds reuse the views it has already
        // looked up.
        inflate.setTag(new InsightsHolder(inflate.findViewById(R.id.insights_view)));
        return inflate;
    }

    public static void bindInsights(InsightsHolder insightsHolder, Media media, PlaybackItemState playbackItemState, AnalyticsModule analyticsModule2, MediaActionsDelegate delegate, UserSession userSession) {
        User user = userSession.getUser();
        boolean hasLabel = true;
        // On the promotion-toggled page the text shows unless the media is both promoted and
        // PENDING; for example, promoted and BOOSTED gives true. On other pages
        // FeedConfig.isOwnedAndBoostable decides.
        boolean showInsights = playbackItemState.contentDescriptor != FeedSource.PROMOTION_TOGGLED_PAGE ? FeedConfig.isOwnedAndBoostable(media, user) : !media.isPromoted() || media.getBoostStatus() != BoostStatus.PENDING;
        User user2 = userSession.getUser();
        // On that page the promote button follows media.isPromoted(); elsewhere
        // FeedConfig.isOwnedAndInsightsEnabled decides. Because the two flags are independent,
        // either the text or the button can show alone.
        boolean isOwnedAndInsightsEnabled = playbackItemState.contentDescriptor == FeedSource.PROMOTION_TOGGLED_PAGE ? media.isPromoted() : FeedConfig.isOwnedAndInsightsEnabled(media, user2);
        if (showInsights || isOwnedAndInsightsEnabled) {
            int visibility;
            insightsHolder.container.setVisibility(View.VISIBLE);
            TextView textView = insightsHolder.insightsText;
            // 0 and 8 are View.VISIBLE and View.GONE.
            if (showInsights) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            textView.setVisibility(visibility);
            if (media.hasPromotion()) {
                insightsHolder.insightsText.setText(R.string.view_results);
            }
            TextView textView2 = insightsHolder.promoteButton;
            if (isOwnedAndInsightsEnabled) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            textView2.setVisibility(visibility);
            if (isOwnedAndInsightsEnabled) {
                // START is used when the button sits beside the text, and CENTER below
                // when the text is alone.
                insightsHolder.insightsText.setGravity(Gravity.START);
                // The tooltip shows only when the stored preference is still false, the status is
                // NOT_BOOSTED and the experiment's default is true. This method reads the
                // preference but never writes it.
                if (!UserPrefs.getInstance(userSession).prefs.getBoolean("seen_promote_new_user_tooltip", false) && media.getBoostStatus() == BoostStatus.NOT_BOOSTED && ExperimentFlags.PROMOTE_NEW_USER_TOOLTIP.getDefault().booleanValue()) {
                    delegate.showPromoteTooltip(media, playbackItemState, insightsHolder.promoteButton, PromoteTooltipType.PROMOTE_TIPS);
                }
                // Each bind overwrites text, color, background and alpha, so nothing from an
                // earlier bind of the same holder carries over.
                PromoteButtonStyle style = InsightsRowBinder.getPromoteButtonStyle(media.getBoostStatus(), media.hasPromotion(), userSession.getUser().canViewPromotionStatus());
                insightsHolder.promoteButton.setText(style.textRes);
                insightsHolder.promoteButton.setTextColor(ColorResolver.getColor(insightsHolder.promoteButton.getContext(), style.textColorRes));
                insightsHolder.promoteButton.setBackgroundResource(style.backgroundRes);
                insightsHolder.promoteButton.setAlpha(style.alpha);
                // A new listener replaces any earlier one and captures this bind's media, state
                // and holder.
                insightsHolder.promoteButton.setOnClickListener(new PromoteClickListener(delegate, media, playbackItemState, insightsHolder, analyticsModule2));
            } else {
                // With no button beside it, the text is centered.
                insightsHolder.insightsText.setGravity(Gravity.CENTER);
            }
            TextView textView3 = insightsHolder.insightsText;
            Resources resources = textView3.getContext().getResources();
            // A null or empty label leaves only the link text. Otherwise the label comes first in
            // grey_9, then a space, then the link.
            String label = media.insightsLabel;
            String string = resources.getString(media.hasPromotion() ? R.string.view_results : R.string.view_insights);
            Object insightsSpan = new InsightsLinkSpan(textView3, delegate, media);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // TextUtils.isEmpty returns true for null as well as for an empty string.
            if (TextUtils.isEmpty(label)) {
                hasLabel = false;
            }
            if (hasLabel) {
                SpannableString spannableString = new SpannableString(label);
                spannableString.setSpan(new ForegroundColorSpan(ColorResolver.getColor(textView3.getContext(), R.color.grey_9)), 0, spannableString.length(), 0);
                spannableStringBuilder.append(spannableString);
                spannableStringBuilder.append(" ");
                // non-breaking spaces keep the link text on one line
                string = string.replace(' ', '\u00a0');
            }
            SpannableString linkString = new SpannableString(string);
            // The link span covers the whole link string, from index 0 to its length.
            linkString.setSpan(insightsSpan, 0, linkString.length(), 0);
            spannableStringBuilder.append(linkString);
            // The movement method lets a clickable span in this text receive taps.
            insightsHolder.insightsText.setMovementMethod(LinkMovementMethod.getInstance());
            insightsHolder.insightsText.setText(spannableStringBuilder);
            return;
        }
        // Neither flag holds, so the whole row is removed from layout.
        insightsHolder.container.setVisibility(View.GONE);
    }
}
