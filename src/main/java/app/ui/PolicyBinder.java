/*
 * Styles the title and sets its text, renders the item's paragraphs into their container, and
 * makes the terms link tappable. The link's span, coloured blue_5, opens the terms of use through
 * the step fragment, which is passed as both the analytics module and the screen.
 */
package app.ui;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;

import info.greensoft.igplus.R;

// Fills a consent screen's terms section: title, paragraphs and the link to the full terms.
public final class PolicyBinder {
    private PolicyBinder() {
    }

    public static void bind(Context context, String stepKey, PolicyViewHolder holder, ConsentItem item, AnalyticsModule module, final ConsentStepFragment step) {
        ConsentUiHelper.applyTextStyle(context, holder.titleView);
        holder.titleView.setText(item.title);
        ConsentParagraphRenderer.render(context, holder.paragraphsContainer, item.paragraphs);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable span.
        holder.termsLink.setMovementMethod(LinkMovementMethod.getInstance());
        holder.termsLink.setText(ConsentUiHelper.createLinkText(context, R.string.terms_of_use_link, R.string.terms_of_use, new BaseClickListener(ColorResources.getColor(context, R.color.blue_5)) {
            @Override
            public void onClick(View view) {
                PolicyLinks.openPolicy(step.getContext(), step.session, MegaphoneSource.TERMS_OF_USE, step.getString(R.string.terms_of_use), step, step);
            }
        }));
    }
}
