package app.ui;

// What the self-update megaphone says.
public final class SelfUpdateModel {
    public String title;
    public String subtitle;
}
