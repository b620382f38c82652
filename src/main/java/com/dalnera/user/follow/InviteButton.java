/*
 * Shows Invite or Invited for a bound recipient and sends one invite when tapped. bind recomputes
 * the invited flag only when a different recipient object arrives, so binding the same one again
 * keeps a flag that a tap set. onClick sets the flag and disables the button through refresh. It
 * then routes the invite by the types of listener and recipient: a ModuleListener with an
 * InviteRecipient, an InviteListFragment with an FbFriend, or otherwise a plain click listener.
 */
package com.dalnera.user.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalnera.model.fbfriend.FbFriend;

import app.ui.InviteListFragment;
import app.ui.InviteRecipient;
import app.ui.ModuleListener;

import info.greensoft.igplus.R;

// A button that invites a contact or friend once, then shows it was invited.
public class InviteButton extends TextView implements View.OnClickListener {
    private Object recipient;
    private Object listener;
    /**
     * True once the recipient reports it was invited or once the button is tapped; refresh
     * disables the button while it is set.
     */
    private boolean invited;

    public InviteButton(Context context) {
        super(context);
        setOnClickListener(this);
        // Shows the Invite label before any bind.
        refresh();
    }

    public InviteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        refresh();
    }

    public final void bind(Object recipient, Object listener) {
        // The comparison is by identity: the same object bound again keeps the local flag, while a
        // different one brings its own invited state.
        if (recipient != this.recipient) {
            // A null recipient, or one of neither type, counts as not invited.
            this.invited = recipient instanceof InviteRecipient && ((InviteRecipient) recipient).isInvited()
                    || recipient instanceof FbFriend && ((FbFriend) recipient).isInvited();
        }
        this.recipient = recipient;
        this.listener = listener;
        refresh();
    }

    private void refresh() {
        setText(this.invited ? R.string.invite_button_text_invited : R.string.invite_button_text_invite);
        setEnabled(!this.invited);
    }

    @Override
    public void onClick(View view) {
        // The flag, not just the disabled state, stops a second call from inviting again.
        if (this.invited) {
            return;
        }
        // Set before dispatch, so the button reads Invited even when no branch below matches.
        this.invited = true;
        refresh();
        // A contact's invite is sent by its screen (the invite contacts list).
        if (this.listener instanceof ModuleListener && this.recipient instanceof InviteRecipient) {
            ((InviteRecipient) this.recipient).invited = true;
            ((ModuleListener) this.listener).onInviteContact((InviteRecipient) this.recipient);
        } else if (this.listener instanceof InviteListFragment && this.recipient instanceof FbFriend) {
            ((InviteListFragment) this.listener).sendInvite((FbFriend) this.recipient);
        } else if (this.listener instanceof View.OnClickListener) {
            ((View.OnClickListener) this.listener).onClick(view);
        }
    }
}
