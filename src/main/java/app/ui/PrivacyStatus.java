package app.ui;

/** Whether an account is public or private. */
public enum PrivacyStatus {
    PrivacyStatusPublic,
    PrivacyStatusPrivate
}
