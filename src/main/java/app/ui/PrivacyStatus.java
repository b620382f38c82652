package app.ui;

/** PrivacyStatus. */
public enum PrivacyStatus {
}
