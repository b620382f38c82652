package app.ui;

/** MediaDataSource. */
public class MediaDataSource {
}
