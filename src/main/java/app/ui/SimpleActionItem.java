package app.ui;

// A simple action unit of the home feed: a title, text, picture and one button.
public final class SimpleActionItem {
    public String id;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String actionText;
    public String actionUrl;

    public String getId() {
        return this.id;
    }
}
