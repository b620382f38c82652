/*
 * Opens the block dialog with the thread-details fragment's context and session. The BlockCallback
 * records the user's current blocked flag, so a failed request can put it back.
 */
package app.ui;

import android.view.View;

// Asks to block, or unblock, the conversation's other member.
public final class BlockUserClickListener implements View.OnClickListener {
    public final DirectThreadDetailsFragment fragment;
    public final User user;

    public BlockUserClickListener(DirectThreadDetailsFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        BlockUserDialog.showBlockDialog(this.fragment.getContext(), this.fragment.session, this.user, false,
                new BlockCallback(null, this.user, this.user.blocked, this.fragment.getContext()));
    }
}
