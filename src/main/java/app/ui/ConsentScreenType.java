/*
 * The backend's screen keys as constants. key() lowercases the constant name, so
 * TOS_AND_TWO_BUTTON_AGE becomes "tos_and_two_button_age". fromKey finds a constant again by
 * comparing against each key(), and createStep picks the fragment that shows that screen.
 */
package app.ui;

import java.util.Locale;

// The screen the consent flow's backend asks for next.
public enum ConsentScreenType {
    QP_INTRO, TOS, AGE_CONSENT_TWO_BUTTON, AGE_CONSENT_THREE_BUTTON, TOS_AND_TWO_BUTTON_AGE, TOS_AND_THREE_BUTTON_AGE,
    REVIEW_AND_AGREE, PARENTAL_CONSENT, FINISHED;

    public static ConsentScreenType fromKey(String key) {
        for (ConsentScreenType type : values()) {
            if (type.key().equals(key)) {
                return type;
            }
        }
        // An unknown or null key gives null; ConsentSession stores it, and startFlow then closes
        // the flow as finished.
        return null;
    }

    public String key() {
        return name().toLowerCase(Locale.US);
    }

    /** The step that shows this screen; none once the flow is finished. */
    public BaseFragment createStep() {
        switch (this) {
            case QP_INTRO:
                return new GdprIntroFragment();
            case TOS:
                return new PolicyReviewFragment();
            // The two- and three-button age screens share one fragment, as do the two combined
            // terms-and-age screens.
            case AGE_CONSENT_TWO_BUTTON:
            case AGE_CONSENT_THREE_BUTTON:
                return new AgeConfirmFragment();
            case TOS_AND_TWO_BUTTON_AGE:
            case TOS_AND_THREE_BUTTON_AGE:
                return new SinglePageConsentFragment();
            case REVIEW_AND_AGREE:
                return new ReviewAgreeFragment();
            case PARENTAL_CONSENT:
                return new ParentalApprovalFragment();
            // FINISHED lands here and returns null, which startFlow takes as the end of the flow.
            default:
                return null;
        }
    }
}
