package app.ui;

import android.view.View;

// Moves a message request's conversation to the Other folder, then closes the details.
public final class ShareSheetHost implements View.OnClickListener {
    public final DirectThreadDetailsFragment fragment;

    public ShareSheetHost(DirectThreadDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ThreadSettingRequest.post(this.fragment.session, this.fragment.threadId, "move", null);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
