package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.TransparentModalActivity;

/** The inbox tab's camera button opens the quick camera, as the inbox page's footer does. */
public final class InboxTabCameraClickListener implements View.OnClickListener {
    public final DirectInboxTabFragment fragment;

    public InboxTabCameraClickListener(DirectInboxTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new ModalLauncher(TransparentModalActivity.class, MainActivity.CAPTURE_FRAGMENT, new Bundle(), this.fragment.getActivity(),
                this.fragment.inboxController.userSession.userId).launch(view.getContext());
    }
}
