package app.ui;

import java.util.List;

// What a profile header row shows: the profile's user, its first media, the story model and the highlights tray.
public final class HighlightsTrayAdapterFactory {
    public User user;
    public boolean hasMore;
    public int feedPosition;
    public List mediaList;
    public Media media;
    public FeedState storyModel;
    public Object trayAdapter;
    public boolean H;
    public int B;
    public Object D;
}
