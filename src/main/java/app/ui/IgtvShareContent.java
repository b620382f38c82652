package app.ui;

/** A long video shared in a direct message: the video, and what the sender wrote with it. */
public final class IgtvShareContent {
    public Media media;
    public String text;
}
