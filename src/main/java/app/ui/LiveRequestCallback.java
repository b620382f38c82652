package app.ui;

// The answer to the viewer's join of a live broadcast: joined, the video plays; refused, the viewer retries.
public final class LiveRequestCallback extends RequestCallback<ApiResponse> {
    public final LiveCobroadcastController controller;

    public LiveRequestCallback(LiveCobroadcastController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        this.controller.onViewerReentered();
    }

    @Override
    public void onFail(ApiError error) {
        this.controller.onPlaybackError();
    }
}
