package app.ui;

// Starts backend tasks: in the background, or on the calling thread when the caller waits for the result.
public final class RequestExecutor {
    private static final RequestExecutor INSTANCE = new RequestExecutor();

    private RequestExecutor() {
    }

    public static RequestExecutor getInstance() {
        return INSTANCE;
    }

    public static void execute(ApiTask task) {
        task.execute();
    }

    public static void schedule(ApiTask task) {
        task.execute();
    }

    public static void enqueue(ApiTask task) {
        task.execute();
    }

    public static void executeSync(ApiTask task) {
        task.run();
    }
}
