package app.ui;

/** PageListAdapter. */
public class PageListAdapter {
}
