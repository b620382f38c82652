package app.ui;

/** A mention suggestion's row: the user it offers. */
public interface TaggingItem {
    User getUser();
}
