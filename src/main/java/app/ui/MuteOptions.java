/*
 * Carries a mute dialog's target and context. As the request's callback, it updates the user's
 * mute flags on success and hands either outcome to its success or error callback.
 */
package app.ui;

/** What a mute dialog mutes, where it was opened, and whom it tells of the answer. */
public final class MuteOptions extends RequestCallback {
    public final AnalyticsModule module;
    public final User user;
    public final String source;
    public final UserSession session;
    public final MuteSuccessCallback successCallback;
    public final MuteErrorCallback errorCallback;
    public boolean withStory;

    public MuteOptions(AnalyticsModule module, User user, String source, UserSession session, MuteSuccessCallback successCallback, MuteErrorCallback errorCallback) {
        this.module = module;
        this.user = user;
        this.source = source;
        this.session = session;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onSuccess(Object result) {
        this.user.isMuted = true;
        this.user.postsMuted = true;
        // storyMuted follows the choice the dialog set before the request, so a posts-only mute
        // leaves it false.
        this.user.storyMuted = this.withStory;
        this.successCallback.onMuted(this.user);
    }

    @Override
    public void onFail(ApiError error) {
        this.errorCallback.onError();
    }
}
