package app.ui;

public interface StoryListener {
}
