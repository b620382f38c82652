/*
 * Runnable that shows the request_error toast using the context of the owning callback's host
 * fragment.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class RequestErrorToast implements Runnable {
    public final CreatePageCallback owner;

    public RequestErrorToast(CreatePageCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        ToastHelper.show(this.owner.host.getContext(), R.string.request_error);
    }
}
