package com.dalnera.user.follow;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.User;

import info.greensoft.igplus.R;

// A search list's block button: "Block", or "Unblock" while the user is blocked; drawn active while not blocked.
public class BlockButton extends UpdatableButton {
    public boolean blocked;

    public BlockButton(Context context) {
        super(context);
    }

    public BlockButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows the button's state for the user, who takes it, and makes the button usable again.
    public static void updateBlockState(BlockButton button, User user) {
        user.blocked = button.blocked;
        button.active = !button.blocked;
        button.setText(button.blocked ? R.string.blocking_button_unblock : R.string.blocking_button_block);
        button.setEnabled(true);
    }
}
