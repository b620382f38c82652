/*
 * Handles the result of the Ameba sign-in request for AmebaAuthActivity. onStart shows a progress
 * dialog and onFinish dismisses it; the dialog is created once in the constructor and reused by
 * both. On success the returned username, tokens and computed expiry go into the user's Ameba
 * preferences, and the activity finishes with RESULT_OK. An incomplete response or a failed
 * request shows an error dialog and then calls AmebaAuthActivity.handleAuthFailure.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalnera.share.ameba.AmebaAuthActivity;

import info.greensoft.igplus.R;

public final class AmebaAuthCallback extends RequestCallback {
    public final AmebaAuthActivity activity;
    private final LoadingDialog progressDialog;

    public AmebaAuthCallback(AmebaAuthActivity amebaAuthActivity) {
        this.activity = amebaAuthActivity;
        this.progressDialog = new LoadingDialog(amebaAuthActivity);
        this.progressDialog.setMessage(amebaAuthActivity.getString(R.string.connecting_to_x, amebaAuthActivity.getString(R.string.ameba)));
    }

    @Override
    public final void onSuccess(Object result) {
        int outerSuccess = PerfTracer.startCallback(this, 910379785);
        AuthResponse authResponse = (AuthResponse) result;
        int captureTryCatch = PerfTracer.startCallback(this, 923966291);
        super.onSuccess(authResponse);
        // A response counts as valid only when username, access token and refresh token are all
        // non-null; expiresIn is not checked.
        int valid = (authResponse.username == null || authResponse.accessToken == null || authResponse.refreshToken == null) ? 0 : 1;
        if (valid != 0) {
            // expiresIn is given in seconds
            long expirationTimeMs = System.currentTimeMillis() + (authResponse.expiresIn * 1000L);
            UserSession userSession = this.activity.userSession;
            String username = authResponse.username;
            String accessToken = authResponse.accessToken;
            String refreshToken = authResponse.refreshToken;
            SharedPreferences.Editor edit = AmebaAccountStore.getPreferences(userSession).edit();
            edit.putString("username", username);
            edit.putString("access_token", accessToken);
            edit.putString("refresh_token", refreshToken);
            // Stored as an absolute time: with expiresIn of 3600, the value is the current time
            // plus 3,600,000 ms.
            edit.putLong("expiration_time_ms", expirationTimeMs);
            // Set on every successful sign-in and never cleared in this class.
            edit.putBoolean("was_ever_configured", true);
            // apply() writes asynchronously, so the activity can finish without waiting for the
            // disk write.
            edit.apply();
            Intent intent = new Intent();
            // The Intent is empty, so the caller gets only the result code; the credentials are
            // stored in the preferences instead.
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else {
            DialogHelper.showGenericError(this.activity);
            // The malformed response is reported as well as shown to the user.
            ErrorLogger.report("ameba-auth-response", "invalid response");
            AmebaAuthActivity.handleAuthFailure(this.activity);
        }
        PerfTracer.endCallback(this, 649804092, captureTryCatch);
        PerfTracer.endCallback(this, -1731746534, outerSuccess);
    }

    @Override
    public final void onFinish() {
        int outerFinish = PerfTracer.startCallback(this, -1280658354);
        super.onFinish();
        this.progressDialog.dismiss();
        PerfTracer.endCallback(this, 218960724, outerFinish);
    }

    @Override
    public final void onStart() {
        int outerStart = PerfTracer.startCallback(this, -2061209693);
        super.onStart();
        this.progressDialog.show();
        PerfTracer.endCallback(this, -1940328700, outerStart);
    }

    @Override
    public final void onFail(ApiError musicSelectionEvent) {
        int outerFail = PerfTracer.startCallback(this, -585407863);
        super.onFail(musicSelectionEvent);
        // When the server sent a body, its own error title and message are shown; that body is
        // cast to AuthResponse, so it must have been parsed as one.
        if (musicSelectionEvent.hasResponse()) {
            AuthResponse authResponse = (AuthResponse) musicSelectionEvent.response;
            DialogHelper.showError(this.activity, authResponse.errorTitle, authResponse.getErrorMessage());
        } else {
            DialogHelper.showGenericError(this.activity);
        }
        // Runs after either error dialog, so both failure cases end the same way.
        AmebaAuthActivity.handleAuthFailure(this.activity);
        PerfTracer.endCallback(this, 683219905, outerFail);
    }
}
