package app.ui;

/** MediaType2. */
public enum MediaType2 {
}
