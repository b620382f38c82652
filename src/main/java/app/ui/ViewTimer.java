package app.ui;

// How long a screen's current content has been in view: the time gathered so far and when the last stretch began.
public final class ViewTimer {
    public long accumulatedTime;
    public long lastResumeTime;

    public final void restart() {
        this.accumulatedTime = 0;
        this.lastResumeTime = System.currentTimeMillis();
    }
}
