package app.ui;

// Applies one realtime operation to the direct thread it is about, once that thread is known.
public interface RealtimeOperationListener {
    void onOperation(DirectItem thread);

    void onComplete();
}
