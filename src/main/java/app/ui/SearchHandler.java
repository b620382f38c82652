package app.ui;

/** A screen whose search row opens its search page. */
public interface SearchHandler extends SearchRowHandler {
}
