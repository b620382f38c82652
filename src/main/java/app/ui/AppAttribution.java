package app.ui;

// The app a story was made with: its name, icon and the link its label opens.
public final class AppAttribution {
    public String displayName;
    public String iconUrl;
    public String actionUrl;
}
