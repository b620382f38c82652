package app.ui;

/** MediaState. */
public interface MediaState {
}
