package app.ui;

// Why a video call ended for this user, which picks the end screen's text.
public enum CallEndReason {
    FAILED,
    FULL,
    LEFT,
    NO_LONGER_EXISTS,
    TIMEOUT,
    RECIPIENT_INELIGIBLE,
    TOO_FEW_PARTICIPANTS
}
