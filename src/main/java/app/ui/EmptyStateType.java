package app.ui;

/** Which state an empty-state view shows. */
public enum EmptyStateType {
    EMPTY,
    ERROR,
    LOADING,
    GONE
}
