package app.ui;

// Whether a user may join a live broadcast as a guest.
public enum GuestStatus {
    ELIGIBLE_GUEST, INELIGIBLE
}
