package app.ui;

// A screen that makes the folders its videos are written to.
public interface VideoDirectoryHost {
}
