package app.ui;

// A device account's texts as its row shows them (the fourth is the token its sign-in sends).
public final class GoogleAccountInfo {
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public String quaternaryText;
    public String quinaryText;
    public String senaryText;
}
