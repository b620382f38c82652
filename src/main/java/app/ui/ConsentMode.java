package app.ui;

// What the user answers to a consent item.
public enum ConsentMode {
    SEEN, CONSENT, WITHDRAW, BLOCKING
}
