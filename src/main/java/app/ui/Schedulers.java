package app.ui;

// Makes the schedulers that run a screen's background work.
public final class Schedulers {
    public static ActionScheduler create() {
        return new ActionScheduler();
    }
}
