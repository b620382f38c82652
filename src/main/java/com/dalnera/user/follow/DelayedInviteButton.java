package com.dalnera.user.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.ui.ColorResources;
import app.ui.InviteButtonState;
import app.ui.InviteStateProvider;

import com.dalnera.ui.widget.gradientspinner.SpinningGradientBorder;

import info.greensoft.igplus.R;

// An invite button whose invite waits a moment before it is sent: until then it offers Undo, its border turning.
public class DelayedInviteButton extends TextView {
    public SpinningGradientBorder spinningBorder;

    public DelayedInviteButton(Context context) {
        super(context);
    }

    public DelayedInviteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Styles the button: its label, background and text colour, and what a tap does (none: nothing). */
    public static void applyStyle(DelayedInviteButton button, int iconRes, int textRes, int backgroundRes, int textColorRes, View.OnClickListener listener) {
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        button.setText(textRes);
        button.setBackgroundResource(backgroundRes);
        button.setTextColor(ColorResources.getColor(button.getContext(), textColorRes));
        button.setOnClickListener(listener);
        button.setClickable(listener != null);
        if (button.spinningBorder != null) {
            button.spinningBorder.setSpinning(false);
        }
    }

    public static void setButtonAppearance(DelayedInviteButton button, int iconRes, int textRes, int backgroundRes, int textColorRes, View.OnClickListener listener) {
        applyStyle(button, iconRes, textRes, backgroundRes, textColorRes, listener);
    }

    /** Not invited yet: a tap starts the invite. */
    public static void setInviteState(DelayedInviteButton button, final InviteStateProvider provider, final Object recipient) {
        applyStyle(button, 0, R.string.invite_button_invite, R.drawable.button_blue_background_no_rounding, R.color.white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                provider.startInvite(recipient);
            }
        });
    }

    /** Inviting: the border turns, and a tap undoes the invite before it is sent. */
    public static void setUndoState(DelayedInviteButton button, final InviteStateProvider provider, final Object recipient) {
        applyStyle(button, 0, R.string.undo, R.drawable.bg_rounded_white, R.color.grey_9, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                provider.cancelInvite(recipient);
            }
        });
        if (button.spinningBorder != null) {
            button.spinningBorder.setSpinning(true);
        }
    }

    /** The label a state gives the button over its style's, or 0 to keep the style's. */
    public static int getTextRes(InviteButtonState state) {
        return state == InviteButtonState.NotInvited ? R.string.invite_button_invite : 0;
    }

    public static int getTextResForState(InviteButtonState state) {
        return getTextRes(state);
    }
}
