package app.ui;

// Whether a user may be invited to go live with the host.
public enum LiveWithEligibility {
    ELIGIBLE_GUEST, INELIGIBLE
}
