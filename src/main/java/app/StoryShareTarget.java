package app;

/** The navigation target that opens the story once a media shared to it is posted. */
public class StoryShareTarget {
}
