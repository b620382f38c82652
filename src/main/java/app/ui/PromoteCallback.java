package app.ui;

// The linked account's update is done: the promote flow goes on as it was asked for.
public final class PromoteCallback {
    private final PromoteRequest request;

    public PromoteCallback(PromoteRequest request) {
        this.request = request;
    }

    public void onUpdated() {
        PromoteFlow.launchNativeFlow(this.request.entryPoint, this.request.mediaPk, this.request.fragment, this.request.session, this.request.isSubflow);
    }
}
