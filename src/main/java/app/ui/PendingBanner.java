package app.ui;

// A promotion banner waiting at the top of the home feed: its id, texts and link.
public final class PendingBanner {
    public String promotionId;
    public String title;
    public String message;
    public String actionText;
    public String actionUrl;
    public String imageUrl;
    public boolean dismissed;
}
