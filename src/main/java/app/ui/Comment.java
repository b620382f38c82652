package app.ui;

public class Comment {

    public boolean pending;
    public boolean deleted;
    public Media media;
    public Object kind;
    public int likeCount;
    public Object postStatus;
    public boolean liked;
    public Object errorMessage;
    public String mediaId;
    public String text;

    public String getCommentId() {
        return false;
    }

    public Object getUser() {
        return null;
    }

    public Object getCreatedAt() {
        return null;
    }

    public boolean isNew() {
        return false;
    }

    public String getId() {
        return null;
    }

    public Object getReplyCounts() {
        return null;
    }
}
