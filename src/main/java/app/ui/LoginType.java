package app.ui;

// How a login proves the account: its password, or a linked account's token (single sign-on).
public enum LoginType {
    PASSWORD, SSO
}
