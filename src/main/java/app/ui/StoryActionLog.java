package app.ui;

/** What the recipients did last with a disappearing message, and how many of them did it. */
public final class StoryActionLog {
    public DirectActionType actionType;
    public int count;

    public StoryActionLog(DirectActionType actionType, int count) {
        this.actionType = actionType;
        this.count = count;
    }
}
