package app.ui;

/** PagedContent. */
public interface PagedContent {
}
