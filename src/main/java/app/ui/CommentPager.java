package app.ui;

// How many replies a comment thread shows at a time under a comment, and the logger of the "view more" taps.
public final class CommentPager {
    public final int pageSize;
    public final ReplyLogger replyLogger;

    public CommentPager(int pageSize, ReplyLogger replyLogger) {
        this.pageSize = pageSize;
        this.replyLogger = replyLogger;
    }
}
