/*
 * Handles the result of a request made through a DirectAcceptCallback, reaching the
 * ProfileActionContext through callback.owner.owner. Failure hides the loading dialog and shows a
 * network-error toast. Success clears followPending on the cached user found by the stored id,
 * saves that user, and hides the dialog.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class ProfileMediaCallback extends BaseCallback {
    public final DirectAcceptCallback callback;
    public final String mediaId;

    public ProfileMediaCallback(UserSession session, String mediaId, DirectAcceptCallback callback) {
        super(session);
        this.mediaId = mediaId;
        this.callback = callback;
    }

    @Override
    public final void onFailure(UserSession session, ApiError error) {
        int traceId = PerfTracer.startTrace(this, 1818148142);
        DirectAcceptCallback directAcceptCallback = this.callback;
        directAcceptCallback.owner.owner.loadingDialog.hide();
        Toast.makeText(ProfileActionContext.getContext(directAcceptCallback.owner.owner), R.string.network_error, Toast.LENGTH_SHORT).show();
        PerfTracer.endTrace(this, -612445151, traceId);
    }

    @Override
    public final void onSuccess(UserSession session, Object response) {
        int traceId = PerfTracer.startTrace(this, 743889965);
        int innerTraceId = PerfTracer.startTrace(this, -2126472931);
        // The id stored as mediaId is the key for the user lookup; if no user is found the update
        // is skipped, but the dialog is still hidden.
        User user = SessionHelper.instance.getUser(this.mediaId);
        if (user != null) {
            user.followPending = false;
            SessionHelper.instance.saveUser(user, false);
        }
        this.callback.owner.owner.loadingDialog.hide();
        PerfTracer.endTrace(this, 1703326823, innerTraceId);
        PerfTracer.endTrace(this, -861565043, traceId);
    }
}
