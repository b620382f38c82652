/*
 * execute sends a signed POST to highlights/create_reel/ with the suggestion's id and the module
 * name, scheduled on the activity and loader owner. Success hands the returned reels to
 * SuggestedSuccessCallback.onPublished. Failure shows the error through SuggestedFailureCallback
 * and reports the suggestion to the tray listener.
 */
package app.ui;

import android.app.Activity;

// Publishes a suggested highlight of the viewer's own profile: the backend answers with the new highlight reel.
public final class SuggestedHighlightRequest {
    private final UserSession userSession;
    private final Activity activity;
    private final Object loaderOwner;
    private final AnalyticsModule module;
    private final String reelId;

    public SuggestedHighlightRequest(UserSession userSession, Activity activity, Object loaderOwner, AnalyticsModule module, String reelId) {
        this.userSession = userSession;
        this.activity = activity;
        this.loaderOwner = loaderOwner;
        this.module = module;
        this.reelId = reelId;
    }

    public void execute(final SuggestedSuccessCallback onSuccess, final SuggestedFailureCallback onFailure, final ReelTrayListener listener) {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.userSession);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.path("highlights/create_reel/")
                .addParam("suggested_highlight_id", this.reelId)
                .addParam("module", this.module.getModuleName())
                .responseType(ReelTrayResponse.class).signed().build();
        // The callback captures the three final arguments; none of them is called until the
        // response arrives.
        request.callback = new RequestCallback<ReelTrayResponse>() {
            @Override
            public void onSuccess(ReelTrayResponse response) {
                onSuccess.onPublished(response.reels);
            }

            @Override
            public void onFail(ApiError error) {
                onFailure.onFailed(SuggestedHighlightRequest.this.activity);
                // Both failure handlers run on every failed request: the toast first, then the
                // tray listener with the suggestion's id, -1 and null.
                listener.onReelsFailed(SuggestedHighlightRequest.this.reelId, -1, null);
            }
        };
        CommentLoaderManager.schedule(this.activity, this.loaderOwner, request);
    }
}
