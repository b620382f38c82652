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

    /** The sign-up's username step begins a new user's consent: the consent steps that follow ask as for a new user. */
    public static void launch(android.content.Context context, UserSession session) {
        ConsentSession.getInstance().userType = MegaphoneUserType.NEW_USER;
    }
}
