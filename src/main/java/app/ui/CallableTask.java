package app.ui;

import java.util.concurrent.Callable;

// Runs a Callable off the main thread; its result or failure reaches the task's callback.
public final class CallableTask extends ApiTask {
    public final Callable callable;

    public CallableTask(Callable callable) {
        this.callable = callable;
    }

    @Override
    protected Object perform() throws Exception {
        return this.callable.call();
    }
}
