package app.ui;

import info.greensoft.igplus.R;

// The answer to an invite sent to a contact: a failure is told.
public final class InviteSendCallback extends RequestCallback {
    public final InviteContactsFragment fragment;

    public InviteSendCallback(InviteContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(ApiError error) {
        ToastHelper.show(this.fragment.getContext(), R.string.request_error);
    }
}
