package app.ui;

/** A comment on a post (or its caption): author, text, likes, replies and posting state. */
public class Comment {

    /** How many replies of a comment are shown before it and still to load. */
    public static final class ReplyCounts {
        public int previousCount;
        public int moreCount;
    }

    public String id;
    public String mediaId;
    public String text;
    public User user;
    public Media media;
    public EntryKind kind = EntryKind.Normal;
    public PostStatus postStatus = PostStatus.Success;
    public String errorMessage;
    public Float fontSize;
    public String textColor;
    public long createdAt;
    public int likeCount;
    public boolean liked;
    public boolean pending;
    public boolean deleted;
    public boolean isNew;
    public final ReplyCounts replyCounts = new ReplyCounts();
    // Its replies once loaded, and whether they show under it.
    public final java.util.List<Comment> replies = new java.util.ArrayList<>();
    public boolean repliesShown;

    public String getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    public String getCommentId() {
        return this.id;
    }

    public User getUser() {
        return this.user;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public boolean isNew() {
        return this.isNew;
    }

    public ReplyCounts getReplyCounts() {
        return this.replyCounts;
    }

    public void setMedia(Media media) {
        this.media = media;
        this.mediaId = media == null ? null : media.getId();
    }
}
