package app.ui;

// Told when a direct thread's details have loaded from the backend, or failed to.
public interface ThreadLoadListener {
    void onThreadLoaded(DirectThread thread);

    void onLoadFailed();
}
