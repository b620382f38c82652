/*
 * A tap launches the capture screen in a TransparentModalActivity with empty arguments, for the
 * fragment's signed-in user.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.mainactivity.MainActivity;
import com.dalnera.modal.TransparentModalActivity;

/** The inbox footer's camera button opens the quick camera. */
public final class InboxFooterClickListener implements View.OnClickListener {
    public final DirectInboxFragment fragment;

    public InboxFooterClickListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The launcher is built with the fragment's activity, while launch uses the tapped view's
        // context.
        new ModalLauncher(TransparentModalActivity.class, MainActivity.CAPTURE_FRAGMENT, new Bundle(), this.fragment.getActivity(),
                this.fragment.userSession.userId).launch(view.getContext());
    }
}
