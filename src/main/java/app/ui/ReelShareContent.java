package app.ui;

/** What a story shared or replied to in a direct message holds: the story's item, while it is still up. */
public class ReelShareContent {
    public Media media;
}
