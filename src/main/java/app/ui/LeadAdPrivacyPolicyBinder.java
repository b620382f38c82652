/*
 * createPrivacyPolicyView inflates the row and tags it with a PrivacyPolicyHolder.
 * bindPrivacyPolicy then fills that holder's text from a LeadAdsModel.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

/**
 * Inflates and binds the lead ad privacy policy row, linking the terms and privacy texts.
 */
public final class LeadAdPrivacyPolicyBinder {
    public static void bindPrivacyPolicy(final PrivacyPolicyHolder holder, final LeadAdsModel model) {
        final Context context = holder.policyText.getContext();
        SpannableStringBuilder builder = new SpannableStringBuilder(model.body);
        // Without a privacy URL, the body is shown alone and no links are made. Otherwise the text
        // becomes body, space, terms, space, the bullet string and then the privacy text, and each
        // of the two texts is turned into a link span to its own URL.
        if (model.privacyUrl != null) {
            builder.append(" ");
            builder.append(model.termsText);
            builder.append(" ");
            builder.append(context.getResources().getString(R.string.lead_ad_bullet_with_space));
            builder.append(model.privacyText);
            Preconditions.checkNotNull(model.termsText);
            builder = LinkifyHelper.linkify(model.termsText, builder, new UrlClickSpan(Uri.parse(model.termsUrl)));
            Preconditions.checkNotNull(model.privacyText);
            builder = LinkifyHelper.linkify(model.privacyText, builder, new UrlClickSpan(Uri.parse(model.privacyUrl)));
            // LinkMovementMethod is needed for taps on the link spans to reach them.
            holder.policyText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        holder.policyText.setText(builder);
    }

    public static View createPrivacyPolicyView(final ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lead_ads_privacy_policy, viewGroup, false);
        view.setTag(new PrivacyPolicyHolder(view));
        return view;
    }
}
