/*
 * Tracks a Facebook sign-up request through its start, failure and success. onStart starts the
 * loading indicator and logs the submission. onFail stops it, shows a field error and logs failure
 * details. onSuccess resets the user's sign-up state, stores the access token, logs creation, and
 * builds a new session that may inherit a pending token. It then schedules SignUpRunnable in the
 * background when confirmation is needed, or calls finishSignUp directly. progress and
 * errorHandler may be null and are checked before each use.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;

import info.greensoft.igplus.R;

public final class FacebookSignupCallback extends RequestCallback<FacebookSignupResponse> {
  public final NextButtonController progress;
  public final Context context;
  /**
   * The session passed in, used only to look up a pending token; it is separate from the session
   * built in onSuccess.
   */
  public final UserSession session;
  public final Handler handler;
  public final BaseFragment flow;
  public final ContactType platform;
  public final AnalyticsModule executor;
  public final KeyboardAware errorHandler;

  public FacebookSignupCallback(final NextButtonController progress, final Context context, final UserSession loginCallback, final Handler handler, final BaseFragment fragment, final ContactType platformSignUp, final AnalyticsModule requestExecutor, final KeyboardAware errorHandler) {
    super();
    this.progress = progress;
    this.context = context;
    this.session = loginCallback;
    this.handler = handler;
    this.flow = fragment;
    this.platform = platformSignUp;
    this.executor = requestExecutor;
    this.errorHandler = errorHandler;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (progress != null) {
      progress.onLoadingStarted();
    }
    AnalyticsEvents.RegisterAccountRequestSubmitted.params(FindFriendsSearchEvent.DONE, ContactType.FACEBOOK).send();
  }

  @Override
  public void onFail(final ApiError error) {
    if (progress != null) {
      progress.onLoadingFinished();
    }
    final AnalyticsEvent params = AnalyticsEvents.RegisterAccountFailed.params(FindFriendsSearchEvent.DONE, ContactType.FACEBOOK);
    // With a response, null errorInfo leaves the message and types as null rather than failing.
    if (error.hasResponse()) {
      final FacebookSignupResponse response = (FacebookSignupResponse) error.response;
      // The field error is shown only when the challenge handler does not take the response itself.
      if (!ChallengeResponseHandler.handle(null, response) && errorHandler != null) {
        errorHandler.showFieldError(response.errorInfo != null ? response.errorInfo.message : null, ErrorField.USERNAME);
      }
      params.put("types", response.errorInfo != null ? response.errorInfo.types : null);
      params.put("message", response.errorInfo != null ? response.errorInfo.message : null);
    } else if (errorHandler != null) {
      errorHandler.showFieldError(context.getString(R.string.network_error), ErrorField.UNKNOWN);
    }
    // The failure event is sent on every path; types and message are added only when a response
    // exists.
    params.send();
  }

  @Override
  public void onSuccess(final FacebookSignupResponse signupResponse) {
    super.onSuccess(signupResponse);
    User user = signupResponse.user;
    // Reset before the session is created from this user.
    user.signupState = 0;
    SsoChecker.store(user.getAccessToken());

    AnalyticsEvents.RegisterAccountCreated.params(FindFriendsSearchEvent.DONE, ContactType.FACEBOOK)
        .put("instagram_id", user.getId())
        .send();

    AnalyticsChecker.checkEvent(AnalyticsEvents.RegisterAccountCreated.getEvent());

    final UserSession session = SessionFactory.create(context, user, null, false);
    // The pending token carries over only if one is stored for the original session, the new
    // session is not logged in, and the gate is enabled; all three must hold.
    if (SessionStore.forSession(this.session).pendingToken != null && !AccountHelper.isLoggedIn(session) && FeatureGate.isEnabled()) {
      SessionSaver.save(session, SessionStore.forSession(this.session).pendingToken);
    }

    if (signupResponse.needsConfirmation) {
      BackgroundTasks.schedule(new SignUpRunnable(this, signupResponse, user));
    } else {
      finishSignUp(this, user);
    }
  }

  /**
   * Stops the loading indicator first, then posts FinishSignUpRunnable through the callback's
   * handler with the given numeric argument.
   */
  public static void finishSignUp(FacebookSignupCallback callback, final User account) {
    if (callback.progress != null) {
      callback.progress.onLoadingFinished();
    }
    HandlerUtil.post(callback.handler, new FinishSignUpRunnable(callback, account), 2098815585);
  }

}
