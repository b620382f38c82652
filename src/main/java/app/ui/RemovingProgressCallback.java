/*
 * Shows a "removing" progress dialog while a removal request runs, shows a short request-error
 * toast if it fails, and closes the dialog when the request finishes.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class RemovingProgressCallback extends RequestCallback {
    private LoadingDialog progressDialog;
    public final PhotosOfYouMenuController owner;

    public RemovingProgressCallback(PhotosOfYouMenuController owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int beginEvent = PerfTracer.beginEvent(this, 1962076144);
        Toast.makeText(this.owner.context, R.string.request_error, Toast.LENGTH_SHORT).show();
        PerfTracer.endEvent(this, 1411279597, beginEvent);
    }

    @Override
    public final void onFinish() {
        int beginEvent = PerfTracer.beginEvent(this, 948768128);
        // onStart must have run first, because progressDialog is only assigned there.
        this.progressDialog.dismiss();
        PerfTracer.endEvent(this, -870178215, beginEvent);
    }

    @Override
    public final void onStart() {
        int beginEvent = PerfTracer.beginEvent(this, 1258142342);
        // A new dialog is created for every start. onFinish dismisses whichever dialog was created
        // last.
        this.progressDialog = new LoadingDialog(this.owner.context);
        // The message is set before show so the dialog appears with its text already in place.
        this.progressDialog.setMessage(this.owner.context.getString(R.string.removing));
        this.progressDialog.show();
        PerfTracer.endEvent(this, -1976620573, beginEvent);
    }
}
