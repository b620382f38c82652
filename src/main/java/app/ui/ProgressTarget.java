package app.ui;

/** A row that shows progress while its media opens. */
public interface ProgressTarget {
    void showProgress();

    void hideProgress();
}
