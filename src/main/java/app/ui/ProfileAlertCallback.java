/*
 * Reports the outcome of a profile request to the user. A failure shows a short toast with the
 * server's error message, or the generic request error text when there is none. A success shows an
 * OK-only dialog built from the response's title and body, but only when at least one of them is
 * non-empty.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class ProfileAlertCallback extends RequestCallback {
    public final ProfileAlertHost host;

    public ProfileAlertCallback(ProfileAlertHost profileAlertHost) {
        this.host = profileAlertHost;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int beginEvent = PerfTracer.beginEvent(this, 142756938);
        // Each link is checked in turn, and a null error, a null response or a null message all
        // fall back to R.string.request_error.
        String errorMessage = (apiError == null || apiError.response == null || ((ApiResponse) apiError.response).getErrorMessage() == null) ? this.host.context.getString(R.string.request_error) : ((ApiResponse) apiError.response).getErrorMessage();
        Toast.makeText(this.host.context, errorMessage, Toast.LENGTH_SHORT).show();
        PerfTracer.endEvent(this, 1358092281, beginEvent);
    }

    @Override
    public final void onSuccess(Object response) {
        int beginEvent = PerfTracer.beginEvent(this, -1944906480);
        ApiResponse apiResponse = (ApiResponse) response;
        int beginEvent2 = PerfTracer.beginEvent(this, 498527098);
        if (!TextUtils.isEmpty(apiResponse.title) || !TextUtils.isEmpty(apiResponse.body)) {
            DialogBuilder dialogBuilder = new DialogBuilder(this.host.context).setPositiveButton(R.string.ok, null);
            // Title and message are added separately. For example, an empty title with the body
            // "Done" gives a dialog with that message and no title.
            if (!TextUtils.isEmpty(apiResponse.title)) {
                dialogBuilder.setTitle(apiResponse.title);
            }
            if (!TextUtils.isEmpty(apiResponse.body)) {
                dialogBuilder.setMessage(apiResponse.body);
            }
            dialogBuilder.create().show();
        }
        PerfTracer.endEvent(this, -1156301177, beginEvent2);
        PerfTracer.endEvent(this, 511493074, beginEvent);
    }
}
