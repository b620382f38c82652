package app.ui;

/** A running load of the realtime inbox: whether it finished, failed, and whether it loads from the top. */
public class LoadTask {
    public boolean finished;
    public boolean failed;
    public boolean cancelled;
    public final boolean fullRefresh;

    public LoadTask(boolean fullRefresh) {
        this.fullRefresh = fullRefresh;
    }

    public void cancel() {
        this.cancelled = true;
    }
}
