package app.ui;

/** Work posted to run later on the main thread: running it executes the task. */
public abstract class DeferredTask implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
