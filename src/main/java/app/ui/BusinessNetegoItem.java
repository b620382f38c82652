package app.ui;

// A business conversion unit of the home feed: a prompt to switch to a business profile.
public final class BusinessNetegoItem {
    public String id;
    public String title;
    public String subtitle;
    public String actionText;
    public String trackingToken;

    public String getId() {
        return this.id;
    }

    public String getTrackingToken() {
        return this.trackingToken;
    }
}
