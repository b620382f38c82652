package app.ui;

/** PageScrollListener. */
public interface PageScrollListener {
}
