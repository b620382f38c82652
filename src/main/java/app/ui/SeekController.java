package app.ui;

// Seeks the story viewer's playing video.
public interface SeekController {
}
