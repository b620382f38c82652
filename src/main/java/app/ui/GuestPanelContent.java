package app.ui;

// The guest's panel over its camera: who it is live with, inflated from its stub.
public final class GuestPanelContent {
    public final LazyViewStub stub;

    public GuestPanelContent(LazyViewStub stub) {
        this.stub = stub;
    }
}
