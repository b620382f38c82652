package app.ui;

// A pending reel load that can be stopped.
public interface ReelLoader {
    void cancel(ReelLoadReason reason);
}
