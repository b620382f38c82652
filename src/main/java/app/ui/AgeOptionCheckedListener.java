/*
 * Turns a checked age radio button into a consent choice for the listener. Each button id maps to
 * a consent mode and an age key, and the lower button's meaning depends on the screen type.
 */
package app.ui;

import android.widget.RadioGroup;

import info.greensoft.igplus.R;

public final class AgeOptionCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final ConsentViewListener listener;

    public AgeOptionCheckedListener(ConsentViewListener consentViewListener) {
        this.listener = consentViewListener;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.over_age_button) {
            this.listener.onConsentSelected(ConsentMode.CONSENT, "above_18");
        } else if (i == R.id.between_age_button) {
            this.listener.onConsentSelected(ConsentMode.WITHDRAW, "13_to_18");
        } else if (i == R.id.under_age_button) {
            // On a two-button screen the lower button gives WITHDRAW "under_18", on a three-button
            // screen BLOCKING "under_13"; if neither type matches, nothing is reported and nothing
            // is logged.
            if (AgeBinder.isTwoButtonAge()) {
                this.listener.onConsentSelected(ConsentMode.WITHDRAW, "under_18");
            } else if (AgeBinder.isThreeButtonAge()) {
                this.listener.onConsentSelected(ConsentMode.BLOCKING, "under_13");
            }
        } else {
            // Any other id reaches this branch, including -1, which RadioGroup passes when its
            // check is cleared.
            ErrorLogger.log("GDPR consent flow", "No valid age consent screen key found");
        }
    }
}
