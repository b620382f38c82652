package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class FeedConfig {
    // The topical explore screen's setting: a cluster loaded in full ends with the "swipe up for next" row.
    public boolean enabled = true;
    // The kind of feed a screen loads, which its load is logged under.
    public String type;

    public boolean isEnabled() {
        return this.enabled;
    }

    public static boolean sEnabled = false;
    public static boolean sActive = false;
    public static String sFilterName = "";

    static {
        int[] colors = {R.color.blue_5, R.color.blue_2};
    }

    /**
     * Returns the current insights status type.
     *
     * @return the current insights status type.
     */
    public static InsightsType getStatusType() {
        for (InsightsType type : InsightsType.values()) {
            // Compares against the lower-cased enum name, so the filter name must be all lower
            // case; no match gives UNKNOWN.
            if (type.toString().toLowerCase().equals(sFilterName)) {
                return type;
            }
        }
        return InsightsType.UNKNOWN;
    }

    /**
     * Bind an insights count to the given count text view.
     */
    public static void bindInsightCount(TextView countView, int count) {
        // -1 shows "not available", other negative counts hide the view, and zero or more are
        // formatted.
        if (count == -1) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(R.string.not_available);
        } else if (count < 0) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            countView.setText(NumberFormatter.format(count));
        }
    }

    /**
     * Check if the current account (as User) owns the item (as FeedItem), and if this account is eligible to be boosted
     */
    public static boolean isOwnedAndBoostable(FeedItem item, User currentUser) {
        return currentUser.equals(item.getOwner()) && item.getOwner().isBoostable();
    }

    /**
     * Check to see if we can show the promotion view given the current module and account.
     */
    public static boolean canShowPromotion(FeedItem feedItem, FeedSource module, User currentUser) {

        // Never shown in promotion preview, and for ads only when they are promotion-eligible.
        return module != FeedSource.PROMOTION_PREVIEW
                && (isOwnedAndInsightsEnabled(feedItem, currentUser) || isOwnedAndBoostable(feedItem, currentUser))
                && (!feedItem.isAd() || feedItem.isPromotionEligible());
    }

    public static boolean shouldShowTopInsightsDialog(User user) {
        // Shown only to private users who have not yet seen the dialog.
        return user.isPrivate() &&
                !PrefsHolder.prefs.preferences.getBoolean("has_seen_top_account_insights_dialog", false);
    }

    /**
     * Check if the given user owns the feed item and has insights enabled.
     */
    public static boolean isOwnedAndBoostable(Media media, User currentUser) {
        return currentUser.equals(media.getOwner()) && media.getOwner().isBoostable();
    }

    public static boolean isOwnedAndInsightsEnabled(Media media, User user) {
        return user.equals(media.getOwner()) && media.getOwner().hasInsights();
    }

    public static boolean isOwnedAndInsightsEnabled(FeedItem feedItem, User user) {
        return user.equals(feedItem.getOwner()) && feedItem.getOwner().hasInsights();
    }
}
