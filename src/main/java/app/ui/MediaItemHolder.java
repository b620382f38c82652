package app.ui;

/** MediaItemHolder. */
public interface MediaItemHolder {
}
