package app.ui;

// The share screen's post has a new preview image: FollowersShareEventHandler binds it again.
public final class FollowersShareEvent implements Event {
}
