/*
 * Builds the linked-to-pages terms sentence with the landing terms phrase embedded in it.
 * LinkifyHelper then turns that phrase into a blue_8 link whose LearnMoreClickListener receives
 * the user, the color, and the page guidelines address passed through UrlHelper.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;

import info.greensoft.igplus.R;

/**
 * Represents the terms text row.
 */
public final class BusinessTermsText {

	public static SpannableStringBuilder buildTermsText(Context context, User igBusinessUser) {

		final String landingTerms = context.getString(R.string.landing_terms);
		String termsText = context.getString(R.string.business_profile_linked_to_pages, landingTerms);
		SpannableStringBuilder builder = new SpannableStringBuilder(termsText);
		final String fbPageGuidlineUrl = "https://www.facebook.com/page_guidelines.php";

		final String url = UrlHelper.buildUrl(fbPageGuidlineUrl, context);
		int linkColor = ColorResolver.resolve(context, R.color.blue_8);
		return LinkifyHelper.linkify(landingTerms, builder, new LearnMoreClickListener(context, igBusinessUser, url, linkColor));

	}

}
