/*
 * Static, null-tolerant helpers that turn promotion data from PromotedMedia, PromotedItem wrappers
 * and PromotionDetails into display strings, flags, pairs and spans. Most methods walk a chain of
 * nested fields and return null, or false, as soon as any link is missing, so callers must handle
 * null results. The status methods switch on PromotionStatus and use isRejectedAppealable to
 * choose appeal wording for rejected promotions. The wrapper variants unwrap the media and
 * delegate to the media versions.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Pair;

import info.greensoft.igplus.R;

public final class PromotionUtils {
    /**
     * True only when the status is REJECTED and the review status is present and is neither
     * WAITING_FOR_ADVERTISER nor PERMANENTLY_CLOSED. For example, REJECTED with
     * WAITING_FOR_ADVERTISER gives false, and any non-REJECTED status gives false whatever its
     * review status.
     */
    public static boolean isRejectedAppealable(PromotedMedia media) {
        return (media == null || media.getPromotionInfo() == null || media.getPromotionInfo().getStatus() == null || !media.getPromotionInfo().getStatus().equals(PromotionStatus.REJECTED) || media.getPromotionInfo().getReviewStatus() == null || media.getPromotionInfo().getReviewStatus().equals(ReviewStatus.WAITING_FOR_ADVERTISER) || media.getPromotionInfo().getReviewStatus().equals(ReviewStatus.PERMANENTLY_CLOSED)) ? false : true;
    }

    public static String appendIdSuffix(String id, String suffix) {
        // Adds "_" plus suffix only when id has no underscore, e.g. "123" with "456" gives
        // "123_456", and "123_9" is returned unchanged.
        return (id == null || id.contains("_")) ? id : id + "_" + suffix;
    }

    /**
     * Returns a short status label, or null when the status is missing or is not one of the listed
     * cases.
     */
    public static CharSequence getStatusLabel(PromotedMedia media, Resources resources) {
        if (media == null || media.getPromotionInfo() == null || media.getPromotionInfo().getStatus() == null) {
            return null;
        }
        switch (media.getPromotionInfo().getStatus()) {
            case PENDING:
                return resources.getText(R.string.waiting_for_approval);
            case REJECTED:
                // An appealable rejection reads "in review" or "appeal in progress" depending on
                // the experiment flag, and any other rejection reads "not approved".
                return isRejectedAppealable(media) ? resources.getText(ExperimentFlags.showInReviewLabel.get().booleanValue() ? R.string.in_review : R.string.appeal_in_progress) : resources.getText(R.string.not_approved);
            case PAUSED:
                return resources.getText(R.string.paused);
            case ACTIVE:
                return resources.getText(R.string.active_promoted_posts);
            case FINISHED:
            // FINISHED and EXTENDABLE share the "ended" label.
            case EXTENDABLE:
                return resources.getText(R.string.ended_promoted_posts);
            default:
                return null;
        }
    }

    /**
     * This differs from getStatusLabel in three ways. ACTIVE gives the time remaining, ended
     * promotions give a formatted click count, and an appealable rejection always says "appeal in
     * progress", with no experiment flag involved.
     */
    public static CharSequence getStatusDetail(PromotedMedia media, Resources resources) {
        if (media == null || media.getPromotionInfo() == null || media.getPromotionInfo().getStatus() == null) {
            return null;
        }
        switch (media.getPromotionInfo().getStatus()) {
            case PENDING:
                return resources.getText(R.string.waiting_for_approval);
            case REJECTED:
                return isRejectedAppealable(media) ? resources.getText(R.string.appeal_in_progress) : resources.getText(R.string.not_approved);
            case PAUSED:
                return resources.getText(R.string.paused);
            case ACTIVE:
                return media.getPromotionInfo().getTimeRemaining();
            case FINISHED:
            case EXTENDABLE:
                // Ended promotions without results have no detail, so the method returns null
                // instead of formatting a missing count.
                if (media.getPromotionInfo().getResults() == null) {
                    return null;
                }
                return StringFormatter.format(resources.getString(R.string.num_clicks), media.getPromotionInfo().getResults().clicks);
            default:
                return null;
        }
    }

    /**
     * The wrapper itself must be non-null, because only its media is checked.
     */
    public static CharSequence getStatusDetailForWrapper(PromotedItem wrapper, Resources resources) {
        if (wrapper.getMedia() == null) {
            return null;
        }
        return PromotionUtils.getStatusDetail(wrapper.getMedia(), resources);
    }

    /**
     * Builds a (title, value) pair for the summary row. ACTIVE gives the time-remaining label and
     * value. FINISHED or EXTENDABLE with results gives clicks or reach according to the objective,
     * so LINK_CLICKS with 42 clicks gives the "click" string and "42". Every other case gives
     * null.
     */
    public static Pair getRemainingOrResultPair(PromotedMedia media, Resources resources) {
        String title;
        String value;
        if (media == null || media.getPromotionInfo() == null || media.getPromotionInfo().getStatus() == null) {
            value = null;
            title = value;
        } else {
            // Breaking to the outer label leaves the whole switch with the values just set.
            // Falling out of the inner switch instead reaches the lines that reset both values to
            // null.
            outer:
            switch (media.getPromotionInfo().getStatus()) {
                case ACTIVE:
                    String label = resources.getString(R.string.time_remaining);
                    // For ACTIVE promotions the time remaining must be non-null, because toString
                    // is called on it.
                    value = media.getPromotionInfo().getTimeRemaining().toString();
                    title = label;
                    break;
                case FINISHED:
                case EXTENDABLE:
                    if (media.getPromotionInfo().getResults() != null) {
                        // When results exist, the objective must be non-null, because switching on
                        // a null enum throws.
                        switch (media.getPromotionInfo().getObjective()) {
                            case LINK_CLICKS:
                                label = resources.getString(R.string.click);
                                value = String.valueOf(media.getPromotionInfo().getResults().clicks);
                                title = label;
                                break outer;
                            case REACH:
                                label = resources.getString(R.string.reach);
                                value = String.valueOf(media.getPromotionInfo().getResults().reach);
                                title = label;
                                break outer;
                            default:
                                break;
                        }
                    }
                    value = null;
                    title = value;
                    break;
                default:
                    value = null;
                    title = value;
                    break;
            }
        }
        // The pair exists only when both parts were set.
        return (value == null || title == null) ? null : new Pair(title, value);
    }

    public static String getOwnerId(PromotionDetails promotion) {
        String ownerId = null;
        if (!(promotion == null || promotion.info == null || promotion.info.ownerId == null)) {
            ownerId = promotion.info.ownerId;
        }
        return ownerId;
    }

    public static String getLocationName(PromotionDetails promotion) {
        String locationName = null;
        if (!(promotion == null || promotion.info == null || promotion.info.location == null)) {
            locationName = promotion.info.location.name;
        }
        return locationName;
    }

    public static String getSubtitle(PromotionDetails promotion) {
        String subtitle = null;
        if (!(promotion == null || promotion.info == null || promotion.info.subtitle == null)) {
            subtitle = promotion.info.subtitle;
        }
        return subtitle;
    }

    /**
     * This delegates to getStatusEnum and returns the enum's string form, or null when there is no
     * status.
     */
    public static String getStatusName(PromotionDetails promotion) {
        String statusName = null;
        PromotionStatus status = PromotionUtils.getStatusEnum(promotion);
        if (status != null) {
            statusName = status.toString();
        }
        return statusName;
    }

    public static PromotionStatus getStatusEnum(PromotionDetails promotion) {
        if (promotion == null || promotion.info == null || promotion.info.getStatus() == null) {
            return null;
        }
        return promotion.info.getStatus();
    }

    public static String getAudienceName(PromotionDetails promotion) {
        String audienceName = null;
        if (!(promotion == null || promotion.info == null || promotion.info.audience == null)) {
            audienceName = promotion.info.audience.name;
        }
        return audienceName;
    }

    public static String getCallToActionUrl(PromotedMedia media) {
        if (media == null || media.getPromotionInfo() == null || media.getPromotionInfo().getCallToAction() == null || media.getPromotionInfo().getCallToAction().getLink() == null) {
            return null;
        }
        return media.getPromotionInfo().getCallToAction().getLink().getUrl();
    }

    public static String getCallToActionUrlForWrapper(PromotedItem wrapper) {
        if (wrapper.getMedia() == null) {
            return null;
        }
        return PromotionUtils.getCallToActionUrl(wrapper.getMedia());
    }

    public static String getPageName(PromotionDetails promotion) {
        String pageName = null;
        if (!(promotion == null || promotion.info == null || promotion.info.page == null || promotion.info.page.profile == null || promotion.info.page.profile.name == null)) {
            // The profile name is converted with toString, so its declared type need not be
            // String.
            pageName = promotion.info.page.profile.name.toString();
        }
        return pageName;
    }

    public static String getBudgetLabel(PromotionDetails promotion) {
        return (promotion == null || promotion.info == null) ? null : promotion.info.budget;
    }

    public static String getCaption(PromotedMedia media) {
        if (media == null) {
            return null;
        }
        return media.getCaption();
    }

    public static String getCaptionForWrapper(PromotedItem wrapper) {
        if (wrapper.getMedia() == null) {
            return null;
        }
        return PromotionUtils.getCaption(wrapper.getMedia());
    }

    public static String getMediaId(PromotionDetails promotion) {
        return promotion == null ? null : promotion.mediaId;
    }

    public static String getMediaUrl(PromotionDetails promotion) {
        return promotion == null ? null : promotion.getMediaUrl();
    }

    public static String getMediaUrlForWrapper(PromotedItem wrapper) {
        return wrapper.getMedia() == null ? null : wrapper.getMedia().getMediaUrl();
    }

    /**
     * Unlike its neighbours, this method does not check promotion for null, so callers must pass a
     * non-null value.
     */
    public static String getPaymentLabel(PromotionDetails promotion) {
        String paymentLabel = null;
        if (!(promotion.payment == null || promotion.payment.method == null)) {
            paymentLabel = promotion.payment.method.label;
        }
        return paymentLabel;
    }

    public static CreditCard getCreditCard(PromotionDetails promotion) {
        // Only the first payment method's card is used, and the result is null when the list is
        // missing, empty or starts with a null entry.
        return (promotion == null || promotion.info == null || promotion.info.billing == null || promotion.info.billing.account == null || promotion.info.billing.account.paymentMethods == null || promotion.info.billing.account.paymentMethods.isEmpty() || promotion.info.billing.account.paymentMethods.get(0) == null) ? null : promotion.info.billing.account.paymentMethods.get(0).card;
    }

    public static String getCardExpiryText(Context context, CreditCard card) {
        // With both expiry month and year set, the text is the formatted "expires" string.
        // Otherwise it is the PayPal account string, or null when there is no PayPal account.
        return (card.expiryMonth == null || card.expiryYear == null) ? (card.paypalAccount == null) ? null : card.paypalAccount : StringFormatter.format(context.getString(R.string.credit_card_expires), card.expiryMonth, card.expiryYear);
    }

    public static String getCardNameText(Context context, CreditCard card) {
        // With both the card name and number set, the text is the formatted card string. Otherwise
        // it is the PayPal label when a PayPal account exists, or null.
        return (card.cardNumber == null || card.cardName == null) ? (card.paypalAccount == null) ? null : context.getString(R.string.paypal) : StringFormatter.format(context.getString(R.string.credit_card_name), card.cardName, card.cardNumber);
    }

    /**
     * An appealable rejection replaces the review message with the fixed "appeal in progress"
     * text. Otherwise the review text is returned with a link span over each link that has a
     * target URL.
     */
    public static CharSequence getAppealOrLinkedText(PromotionDetails promotion, FragmentActivity fragmentActivity, Resources resources) {
        if (promotion == null || promotion.info == null || promotion.info.reviewMessage == null || promotion.info.reviewMessage.text == null) {
            return null;
        }
        if (PromotionUtils.isRejectedAppealable(promotion)) {
            return new SpannableStringBuilder(resources.getText(R.string.appeal_in_progress_msg));
        }
        LinkedText message = promotion.info.reviewMessage;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message.text);
        if (message.links != null) {
            for (TextLink link : message.links) {
                if (!(link.target == null || link.target.url == null)) {
                    // Each span covers offset to offset plus length, so every link's range must
                    // lie within the message text.
                    spannableStringBuilder.setSpan(new LinkSpan(true, ThemeUtil.resolveColor(fragmentActivity, R.attr.textColorBoldLink), link, fragmentActivity), link.offset, link.offset + link.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        return spannableStringBuilder;
    }

    public static boolean isStoryPost(PromotionDetails promotion) {
        // True only when the placement name contains the exact substring "story", matched
        // case-sensitively.
        return (promotion == null || promotion.info == null || promotion.info.location == null || promotion.info.location.placement == null || promotion.info.location.placement.name == null || !promotion.info.location.placement.name.contains("story")) ? false : true;
    }

    public static boolean isPromoted(PromotionDetails promotion) {
        return (promotion == null || promotion.info == null) ? false : promotion.info.promoted;
    }

    public static Object getAppeal(PromotionDetails promotion) {
        return (promotion == null || promotion.info == null) ? null : promotion.info.appealId;
    }

    public static String getBoostId(PromotionDetails promotion) {
        return (promotion == null || promotion.info == null) ? null : promotion.info.boostId;
    }

    public static String getReachText(PromotionDetails promotion) {
        // Reach is rendered as a decimal string, for example 1500 becomes "1500".
        return (promotion == null || promotion.info == null || promotion.info.results == null) ? null : String.valueOf(promotion.info.results.reach);
    }

    public static String getSpendText(PromotionDetails promotion) {
        return (promotion == null || promotion.info == null) ? null : promotion.info.spend;
    }

    public static String getDurationText(PromotionDetails promotion) {
        return (promotion == null || promotion.info == null) ? null : promotion.info.duration;
    }

    public static boolean isOwner(String ownerId, User user) {
        // Both arguments may be null, and the result is then false instead of an exception.
        return ownerId != null && user != null && ownerId.equals(user.getId());
    }
}
