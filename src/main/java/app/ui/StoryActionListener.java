package app.ui;

public interface StoryActionListener {
}
