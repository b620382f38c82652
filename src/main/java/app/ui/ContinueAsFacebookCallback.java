/*
 * Handles the response to a continue-as request and updates the handle label and continue button
 * with the result. onStart records a monotonic start time, and onFinish sends a timing event
 * measured from it. onSuccess either shows the returned handle and restyles the label, icons and
 * button, or falls back to continue-as text built from the username. onFail falls back in the same
 * way. Every outcome logs through logContinueEvent, tagged with eventSource and origin.
 */
package app.ui;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ContinueAsFacebookCallback extends RequestCallback<ContinueAsResponse> {

  public final TextView handleLabel;
  public final View continueButton;
  public final String origin;
  public final String username;
  public final FindFriendsSearchEvent eventSource;
  /**
   * Set only in onStart; if onStart never runs, the reported duration counts from zero.
   */
  private long startTimeMillis;

  public ContinueAsFacebookCallback(final String origin, final String username, final FindFriendsSearchEvent eventSource, final TextView handle, final View continueButton) {
    this.origin = origin;
    this.username = username;
    this.eventSource = eventSource;
    handleLabel = handle;
    this.continueButton = continueButton;
  }

  @Override
  public void onStart() {
    startTimeMillis = SystemClock.elapsedRealtime();
  }

  @Override
  public void onFinish() {
    // Uses elapsedRealtime on both ends, so wall-clock changes do not skew it; a start of 1000 ms
    // and a finish of 1450 ms send ts 450.
    AnalyticsEvents.ShowContinueAsFinished.begin(eventSource).putTime("ts", SystemClock.elapsedRealtime() - startTimeMillis).send();
  }

  @Override
  public void onSuccess(ContinueAsResponse response) {
    AnalyticsEvents.ShowContinueAsSucceeded.begin(eventSource).put("origin", origin).send();
    // isEmpty is true for both null and "", so either case takes the fallback branch.
    if (!TextUtils.isEmpty(response.handle)) {
      logContinueEvent(this, AnalyticsEvents.IgHandleShown, null);
      handleLabel.setText(response.handle);
      handleLabel.setTextColor(ColorResolver.resolve(handleLabel.getContext(), R.color.white));
      continueButton.setBackgroundResource(ThemeUtil.resolveAttr(continueButton.getContext(), R.attr.nuxActionButtonBackground));
      // The background was just replaced, so this skips the new drawable's state-change animation.
      continueButton.jumpDrawablesToCurrentState();
      ColorFilterHelper.tintCompoundDrawables(handleLabel, R.color.white);
    } else {
      // A response with no handle gets the same label as a failed request, but logs the reason
      // "no_handle_found".
      handleLabel.setText(handleLabel.getResources().getString(R.string.continue_as_facebook, username));
      logContinueEvent(this, AnalyticsEvents.ContinueAsShown, "no_handle_found");
    }
  }

  @Override
  public void onFail(ApiError error) {
    // Base handling runs first, then the label falls back to the username text and logs
    // "request_failed".
    super.onFail(error);
    handleLabel.setText(handleLabel.getResources().getString(R.string.continue_as_facebook, username));
    logContinueEvent(this, AnalyticsEvents.ContinueAsShown, "request_failed");
  }

  /**
   * Shown-handle logging passes null as the error reason; the fallback paths pass a reason string.
   */
  public static void logContinueEvent(final ContinueAsFacebookCallback callback, final AnalyticsEvents event, final String error) {
    LoginParams.log(event.withSource(callback.eventSource), error, callback.origin, "ig_handle");
  }
}
