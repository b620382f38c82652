package app.ui;

/** A direct message as one row of a thread: the message and how the row shows it. */
public class MessageItem extends RowModel {
    public DirectMessage message;
    public DirectMessage content;
    public ItemContext rowContext;
    public Object displayOptions;
    public ThreadState threadState = new ThreadState();
    public StoryInfo storyInfo = new StoryInfo();
    public Spring spring;
    public boolean showSenderAvatar;
    public boolean showDivider;
    public boolean showHeader;
    public boolean highlighted;
    public boolean animateReactions;
    public int revealStatus;

    /** What the thread allows in its rows. */
    public static final class ThreadState {
        public boolean linksDisabled;
    }

    /** How a story reply row shows the story's activity. */
    public static final class StoryInfo {
        public boolean showActionLog;
    }

    public MessageItem(DirectMessage message) {
        this.message = message;
        this.content = message;
    }

    public int getRevealStatus() {
        return this.revealStatus;
    }
}
