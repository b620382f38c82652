package app.ui;

// A kind of sharing that the story editor may or may not allow for the media being edited.
public interface ShareKind {
    String name();
}
