package app.ui;

// The app a story was made with: its name and icon.
public final class AppAttribution {
    public String displayName;
    public String iconUrl;
}
