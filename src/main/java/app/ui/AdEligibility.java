package app.ui;

import android.content.Context;

// Stand-in for the ad service's rules: no item here is an ad, so none gets an ad's call to action.
public final class AdEligibility {
    private AdEligibility() {
    }

    public static boolean isEligible(Object item) {
        return false;
    }

    public static boolean isEligible(Object item, int index) {
        return false;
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
        return "";
    }

    public static String getCtaText(Context context, Object item, int index) {
        return "";
    }
}
