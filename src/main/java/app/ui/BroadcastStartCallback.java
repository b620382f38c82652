/*
 * Runnable that POSTs live/<broadcastId>/start/ for the given broadcast's session, with caching
 * off, and reports the answer back. Success calls onStarted; failure calls fail with an
 * init-failure type and a start_failed error that carries the exception's text.
 */
package app.ui;

// Asks the backend to put the created broadcast on air (live/<id>/start/); its answer makes the broadcast live.
public final class BroadcastStartCallback implements Runnable {
    public final BroadcastCallbacks broadcast;
    public final String key;
    public final Object extras;

    public BroadcastStartCallback(BroadcastCallbacks broadcast, String key, Object extras) {
        this.broadcast = broadcast;
        this.key = key;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // %s takes broadcastId, so an id abc gives the path live/abc/start/.
        ApiRequest request = new ApiRequestBuilder(this.broadcast.session).configurePost().path("live/%s/start/", this.broadcast.broadcastId)
                .setResponseParser(ApiResponse.class).disableCache().build();
        request.callback = new RequestCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                BroadcastStartCallback.this.broadcast.onStarted();
            }

            @Override
            public void onFail(ApiError error) {
                // String.valueOf turns a null exception into the text "null" rather than throwing.
                BroadcastStartCallback.this.broadcast.fail(com.dalnera.video.live.streaming.common.BroadcastFailureType.InitFailure,
                        new com.facebook.video.common.livestreaming.LiveStreamingError("start_failed", String.valueOf(error.exception)));
            }
        };
        request.execute();
    }
}
