package app.ui;

public class StoryConfig {
}
