package app.ui;

// The profile header row's holder: its avatar (one picture, or two for a joint live) and its counts, buttons and texts.
public final class ProfileHeaderViewHolder {
    public ReelAvatarAnchor avatarHolder;
    public UserDetailHeaderViews headerViews;
}
