package app.ui;

// The viewer's follow relationship with a user or hashtag.
public enum FollowStatus {
    FollowStatusUnknown, FollowStatusNotFollowing, FollowStatusRequested, FollowStatusFollowing, NotFollowing, Following
}
