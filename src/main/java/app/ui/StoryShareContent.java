package app.ui;

/**
 * A story item shared in a direct message: its media, or, when the viewer may not see it, the server's placeholder
 * title and message; the reel it stands in and the text sent with it.
 */
public class StoryShareContent {
    public Media media;
    public ReelShareType shareType = ReelShareType.USER_REEL;
    public String reelId;
    public String title;
    public String subtitle;
    public String text;
}
