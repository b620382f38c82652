/*
 * Shows a banner with a clickable learn-more link when media has a branded content violation and
 * the given user owns it. Otherwise the banner is hidden.
 */
package app.ui;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ViolationBannerBinder {
    public static void bind(ViolationBannerHolder violationBanner, FeedItem item, User user, final BannerLinkDelegate styleDelegate) {
        bind(violationBanner, item.getMedia(), user, styleDelegate);
    }

    public static void bind(ViolationBannerHolder violationBanner, Media storyItem, User user, final BannerLinkDelegate styleDelegate) {
        boolean showBanner;
        // user must be non-null, because equals is called on it.
        if (storyItem.hasBrandedContentViolation && user.equals(storyItem.getOwner())) {
            showBanner = true;
        } else {
            showBanner = false;
        }
        if (showBanner) {
            // Inflates the banner once and caches its text view and the learn-more string for
            // later binds.
            if (violationBanner.bannerView == null) {
                violationBanner.bannerView = violationBanner.stub.inflate();
                violationBanner.textView = (TextView) violationBanner.bannerView.findViewById(R.id.violation_banner_text);
                View view = violationBanner.bannerView;
                violationBanner.learnMoreText = view.getResources().getString(R.string.learn_more);
                // A transparent highlight means tapping the link shows no highlight color.
                violationBanner.textView.setHighlightColor(ColorResolver.getColor(view.getContext(), R.color.transparent));
            }
            View bannerView = violationBanner.bannerView;
            // Story and post media use different strings. The learn-more text is placed into
            // either one.
            String format = violationBanner.bannerView.getResources().getString(storyItem.isReelMedia ? R.string.branded_content_violation_story_banner_learn_more : R.string.branded_content_violation_post_banner_learn_more, violationBanner.learnMoreText);
            String learnMoreText = violationBanner.learnMoreText;
            // The link span is applied to the learn-more text inside the built string.
            SpannableStringBuilder builder = LinkifyHelper.applyLinkSpan(learnMoreText, new SpannableStringBuilder(format), new LearnMoreClickSpan(ColorResolver.getColor(bannerView.getContext(), R.color.white), styleDelegate));
            // LinkMovementMethod is needed for the clickable span to receive taps.
            violationBanner.textView.setMovementMethod(LinkMovementMethod.getInstance());
            violationBanner.textView.setText(builder);
            bannerView.setVisibility(View.VISIBLE);
            return;
        }
        ViewUtils.setGone(violationBanner.bannerView);
    }
}
