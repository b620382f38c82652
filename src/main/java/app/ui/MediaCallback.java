package app.ui;

// The callback a profile photo holder (MediaHolder) is made with by the story plug-in.
public interface MediaCallback {
}
