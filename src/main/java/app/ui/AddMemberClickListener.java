/*
 * On a tap, packs the session's user id and the current thread id into arguments and opens the
 * direct search screen as a modal from the fragment's activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// Opens the direct search, to find the person to add to the conversation.
public final class AddMemberClickListener implements View.OnClickListener {
    public final DirectThreadDetailsFragment fragment;

    public AddMemberClickListener(DirectThreadDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle arguments = new Bundle();
        // These key strings must match the ones the opened screen reads its arguments by.
        arguments.putString("IgSessionManager.USER_ID", this.fragment.session.userId);
        arguments.putString("DirectThreadDetailsFragment.THREAD_ID", this.fragment.threadId);
        // The fragment must be attached, because getActivity serves as both the launcher's context
        // and the launch target.
        new ModalLauncher(ModalActivity.class, "direct_search_inbox_fragment", arguments, this.fragment.getActivity(), this.fragment.session.userId).launch(this.fragment.getActivity());
    }
}
