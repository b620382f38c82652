package app.ui;

// The frame of a feed row that holds its media at the media's aspect ratio.
public interface MediaContainer {
}
