/*
 * Reports how a consent email request ended to the consent host and to analytics. On success it
 * runs the inherited success handling, then logs a success event. On failure it shows an error
 * text through the host's error handler, then logs a failure event with that text as the reason.
 * Both events are created against the host, carry the logger's current user state, and go through
 * prepareEvent before log.
 */
package app.ui;

import android.content.Context;

import info.greensoft.igplus.R;

public final class ConsentSuccessHandler extends ConsentRequestCallback {
  public final ConsentHost host;

  public ConsentSuccessHandler(ConsentHost consentBaseFragment, Context context, ConsentFlowConfig config, FlowListener listener) {
    super(context, config, listener);
    this.host = consentBaseFragment;
  }

  @Override
  public final void handleSuccess(ConsentResponse response) {
    super.handleSuccess(response);
    ConsentLogger analytics = ConsentLogger.getInstance();
    AnalyticsEvent event = ConsentLogger.createEvent(analytics, ConsentEvent.CONSENT_EMAIL_SUCCESS, this.host);
    event.addExtra("user_state", analytics.userState.toString());
    ConsentLogger.prepareEvent(event);
    event.log();
  }

  @Override
  public final void onFail(ApiError error) {
    // The server's message is used only when the error carries a response; otherwise a generic
    // localized string is used. The same text is shown to the user and logged as the reason.
    String formattedErrorText = error.hasResponse()
      ? ((ConsentResponse) error.response).getMessage()
      : this.host.getResources().getString(R.string.something_went_wrong);
    ConsentHost host = this.host;
    host.errorHandler.showError(formattedErrorText);
    ConsentLogger analytics = ConsentLogger.getInstance();
    AnalyticsEvent event = ConsentLogger.createEvent(analytics, ConsentEvent.CONSENT_MAIL_FAILURE, host);
    event.addExtra("user_state", analytics.userState.toString());
    event.addExtra("reason", formattedErrorText);
    ConsentLogger.prepareEvent(event);
    event.log();
  }

  @Override
  public final void onSuccess(Object response) {
    // The untyped result is cast straight to ConsentResponse, so any other object type throws
    // ClassCastException here.
    handleSuccess((ConsentResponse) response);
  }
}
