package app.ui;

// Told of a tap on a hashtag row of a list, and of its follow button's change.
public interface HashtagRowListener extends HashtagListener, HashtagFollowCallback {
}
