package app.ui;

/** What a loading spinner shows. */
public enum LoadingStatus {
    LOADING,
    SUCCESS,
    FAILED,
    DONE
}
