package app.ui;

// A "joined" entry of a live video's comment list: who joined (one person, or several), its text, when (seconds, 0 for an
// entry the app makes itself), and whether the host can still wave at the one who joined (waveState 0: the wave is sent).
public final class CommentItem extends LiveCommentItem {
    public final int joinedCount;
    public final String text;
    public long createdAt;
    public int waveState = 1;

    public CommentItem(int joinedCount, User user, String text) {
        this.joinedCount = joinedCount;
        this.user = user;
        this.text = text;
        this.type = joinedCount == 1 ? CommentType.SingleUserJoined : CommentType.MultipleUsersJoined;
    }
}
