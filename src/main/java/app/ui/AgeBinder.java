/*
 * Builds the age question of the consent flow into a view holder: a styled title, the item's
 * paragraphs, and a radio group whose buttons are labelled for the session's screen type.
 * isTwoButtonAge and isThreeButtonAge both read screenType from the shared ConsentSession
 * singleton. AgeOptionCheckedListener calls the same two checks when a button is picked, so the
 * labels and the reported answers follow the same screen type. If neither check matches, the
 * middle and lower buttons keep their earlier text and an error is logged.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class AgeBinder {
    /**
     * The title and paragraphs are filled in first, then the buttons; the over-18 label is the
     * same for every screen type.
     */
    public static void bind(Context context, AgeViewHolder ageViewHolder, ConsentItem consentItem, ConsentViewListener consentViewListener) {
        ConsentUiHelper.applyTextStyle(context, ageViewHolder.titleView);
        ageViewHolder.titleView.setText(consentItem.title);
        ConsentParagraphRenderer.render(context, ageViewHolder.paragraphContainer, consentItem.paragraphs);
        // The listener gets the screen type when a button is checked, not now, so a session change
        // after binding changes what a tap reports.
        ageViewHolder.ageRadioGroup.setOnCheckedChangeListener(new AgeOptionCheckedListener(consentViewListener));
        ageViewHolder.overAgeButton.setText(context.getString(R.string.over_18));
        // The two button layout hides the middle option and relabels the lower one as
        // under 18.
        if (isTwoButtonAge()) {
            ageViewHolder.betweenAgeButton.setVisibility(View.GONE);
            ageViewHolder.underAgeButton.setText(context.getString(R.string.under_18));
        } else if (isThreeButtonAge()) {
            // The three button layout restores the middle option, which a recycled
            // holder may have hidden.
            ageViewHolder.betweenAgeButton.setVisibility(View.VISIBLE);
            ageViewHolder.betweenAgeButton.setText(context.getString(R.string.between_age));
            ageViewHolder.underAgeButton.setText(context.getString(R.string.under_13));
        } else {
            // If neither screen type matches, the middle and lower buttons keep whatever
            // visibility and text they had from the layout or an earlier binding.
            ErrorLogger.log("GDPR consent flow", "No valid age consent screen key found");
        }
    }

    /**
     * Only two of the screen types count as three-button; any other value, null included, gives
     * false.
     */
    public static boolean isThreeButtonAge() {
        return ConsentSession.getInstance().screenType == ConsentScreenType.TOS_AND_THREE_BUTTON_AGE || ConsentSession.getInstance().screenType == ConsentScreenType.AGE_CONSENT_THREE_BUTTON;
    }

    public static boolean isTwoButtonAge() {
        return ConsentSession.getInstance().screenType == ConsentScreenType.TOS_AND_TWO_BUTTON_AGE || ConsentSession.getInstance().screenType == ConsentScreenType.AGE_CONSENT_TWO_BUTTON;
    }
}
