package app.ui;

// Why a person hid an ad or a story.
public enum HideReason {
    INAPPROPRIATE, NOT_RELEVANT, ORGANIC_REPORT, ORGANIC_SHOW_LESS, SEE_TOO_OFTEN
}
