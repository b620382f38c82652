package app.ui;

// A video item of a channel feed: the item, its media and the key its player surface is kept under.
public final class ReelChannel {
    public String id;
    public String itemId;
    public String itemType;
    public String title;
    public Media media;
    public String key;
}
