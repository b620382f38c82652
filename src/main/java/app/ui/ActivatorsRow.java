package app.ui;

// One account setup step that an activator prompt lists: its kind, picture, badge and texts.
public final class ActivatorsRow {
    public ActivatorType kind;
    public String imageUrl;
    public String badgeUrl;
    public String title;
    public String subtitle;
    public String description;
    public String buttonText;
}
