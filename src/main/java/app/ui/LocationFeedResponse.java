package app.ui;

import java.util.List;

/** A page of a place's posts: the header data, title and subtitle over it, and its posts. */
public final class LocationFeedResponse extends ApiResponse {
    public Object headerInfo;
    public String title;
    public String subtitle;
    public List items;
}
