package app.ui;

// Supplies the story editor's text tags (mentions and hashtags) to the sticker layer.
public interface TagProvider {
}
