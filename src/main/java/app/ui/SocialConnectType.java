package app.ui;

/** Which network a find-friends list connects to. */
public enum SocialConnectType {
    Contacts,
    Facebook,
    InviteFacebookFromFollow
}
