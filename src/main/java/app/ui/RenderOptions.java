package app.ui;

// How a media item is rendered to a file: the default rendering, at the item's own size.
public enum RenderOptions {
    DEFAULT
}
