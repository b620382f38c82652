package app.ui;

/** The prefetched explore response of a session and whether it has been loaded. */
public final class ExperimentState {
    public ApiResponse response;
    private boolean loaded;

    public boolean isLoaded() {
        return this.loaded;
    }

    public void load() {
        this.loaded = true;
    }
}
