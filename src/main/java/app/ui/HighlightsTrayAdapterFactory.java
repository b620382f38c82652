package app.ui;

import java.util.List;

// What the profile header rows are built from: the user, their first posts, their story and the highlights tray.
public final class HighlightsTrayAdapterFactory {
    public User user;
    public boolean hasMore;
    public int feedPosition;
    public List mediaList;
    public Media media;
    public FeedState storyModel;
    public HighlightTrayAdapter trayAdapter;
}
