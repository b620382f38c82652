package app.ui;

/** MediaLoader. */
public class MediaLoader {
}
