package app.ui;

// Why comments are being loaded: the first page, an older page or a refresh.
public enum CommentLoadType {
    INITIAL_LOADING,
    LOAD_MORE,
    REFRESH
}
