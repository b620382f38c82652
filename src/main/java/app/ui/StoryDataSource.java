package app.ui;

// The close-friends story row's target: a story target like the own story's.
public interface StoryDataSource extends StoryTarget {
}
