package app.ui;

// The cursor of the next page of a profile collection.
public final class CollectionPagingInfo {
    public String cursor;
}
