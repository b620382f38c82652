package app.ui;

// The avatar an activity feed story shows.
public final class AvatarInfo {
    public String profilePicUrl;
}
