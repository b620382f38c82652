package app.ui;

/** The contact point a sign-up flow runs on. */
public enum ContactType {
    EMAIL,
    FACEBOOK,
    PHONE
}
