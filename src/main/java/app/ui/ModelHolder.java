package app.ui;

// Where a feed item sits in its feed.
public final class ModelHolder {
    public int position;
}
