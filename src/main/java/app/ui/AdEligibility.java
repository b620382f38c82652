package app.ui;

import android.content.Context;

// Stand-in for the ad service's rules: no item here is an ad, so none gets an ad's call to action, but for a post
// that the backend marks sponsored with a call to action: its row under the media reads the call to action's text.
public final class AdEligibility {
    private AdEligibility() {
    }

    public static boolean isEligible(Object item) {
        return false;
    }

    public static boolean isEligible(Object item, int index) {
        return item instanceof FeedItem && ((FeedItem) item).isAd() && ((FeedItem) item).hasAction();
    }

    public static boolean isSponsored(Object item) {
        return false;
    }

    public static boolean isPromoted(Object item) {
        return false;
    }

    public static boolean isRestricted(Object item, Object descriptor) {
        return false;
    }

    public static boolean shouldShowCta(Object item, int index) {
        return false;
    }

    public static String getCtaLabel(Context context, Object item, Object state, Object cta) {
        return "";
    }

    public static String getCtaTitle(Context context, Object item, int index) {
        return isEligible(item, index) ? ((FeedItem) item).getCtaText() : "";
    }

    public static String getCtaText(Context context, Object item, int index) {
        return "";
    }
}
