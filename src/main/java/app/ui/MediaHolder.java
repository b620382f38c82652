package app.ui;

/** MediaHolder. */
public class MediaHolder {
}
