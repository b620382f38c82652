package app.ui;

/** A story poll vote as it is cached and sent: the media, the option, the vote and the connection it went over. */
public class CommentPayload {
    public final String mediaId;
    public final String optionId;
    public final int vote;
    public final String connectionType;

    public CommentPayload(String mediaId, String optionId, int vote, String connectionType) {
        this.mediaId = mediaId;
        this.optionId = optionId;
        this.vote = vote;
        this.connectionType = connectionType;
    }
}
