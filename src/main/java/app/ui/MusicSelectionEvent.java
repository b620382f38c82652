package app.ui;

/** MusicSelectionEvent. */
public class MusicSelectionEvent {
}
