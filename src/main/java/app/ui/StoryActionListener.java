package app.ui;

// Receives the taps on a news feed story: its row, avatars, media, users and hashtags.
public interface StoryActionListener {
}
