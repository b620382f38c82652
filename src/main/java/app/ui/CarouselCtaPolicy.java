/*
 * Static helpers for sponsor labels and call-to-action text. The sponsor helpers build a "label
 * sponsor" string in which only the sponsor name carries the given span. getCtaText reads a post's
 * link text. The four ad checks return false for every input, so callers never get a call to
 * action, secondary style, ad options or partner badge from them.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

// Sponsor labels of branded content, a post's call-to-action text, and the ad call-to-action rules, which no item here meets.
public final class CarouselCtaPolicy {
    private CarouselCtaPolicy() {
    }

    /**
     * Null, empty and whitespace-only text all count as blank.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || TextUtils.getTrimmedLength(text) == 0;
    }

    public static String getUsername(Media media) {
        // Null when either the media or its user is missing.
        return media == null || media.getUser() == null ? null : media.getUser().getUsername();
    }

    public static boolean shouldShowCta(Object item, Object descriptor) {
        return false;
    }

    public static boolean usesSecondaryStyle(Object media) {
        return false;
    }

    public static boolean showsAdOptions(Object media, Object source) {
        return false;
    }

    public static boolean hasPartnerBadge(Object item) {
        return false;
    }

    // The post's own call to action (its link's text), as the backend sends it.
    public static String getCtaText(Context context, Object media, int index) {
        // A non-Media object and media without link text both give an empty string. The context
        // and index are not read.
        return media instanceof Media && ((Media) media).getCtaLinkText() != null ? ((Media) media).getCtaLinkText() : "";
    }

    public static CharSequence buildSponsorText(String sponsor, String label, Object sponsorSpan) {
        return appendSponsorLabel(new SpannableStringBuilder(), sponsor, label, sponsorSpan);
    }

    /**
     * Same result as buildSponsorText. Both start from an empty builder, so neither begins with a
     * space.
     */
    public static CharSequence buildSponsoredLabel(String sponsor, String label, Object sponsorSpan) {
        return buildSponsorText(sponsor, label, sponsorSpan);
    }

    /**
     * Appends to the builder, adding a space first only if it already holds text. For example, an
     * empty builder with label "with" and sponsor "shop" becomes "with shop", and the span covers
     * only "shop". A null sponsor leaves an empty span range.
     */
    public static SpannableStringBuilder appendSponsorLabel(SpannableStringBuilder builder, String sponsor, String label,
            Object sponsorSpan) {
        if (builder.length() > 0) {
            builder.append(' ');
        }
        builder.append(label).append(' ');
        int start = builder.length();
        builder.append(sponsor == null ? "" : sponsor);
        if (sponsorSpan != null) {
            builder.setSpan(sponsorSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
