package app.ui;

// Sends a consent flow request; its answer goes to the callback.
public final class ConsentFlowLauncher {
    private ConsentFlowLauncher() {
    }

    public static void launch(ConsentFlowConfig config, RequestCallback callback) {
        ApiRequest request = config.params.build();
        request.callback = callback;
        RequestExecutor.execute(request);
    }
}
