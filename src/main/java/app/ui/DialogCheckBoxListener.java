package app.ui;

import android.widget.CompoundButton;

/** Hands each change of a dialog's check box on to its one-tap listener. */
public final class DialogCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogBuilder builder;
    public final OneTapLogoutListener listener;

    public DialogCheckBoxListener(DialogBuilder builder, OneTapLogoutListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        this.listener.onCheckedChanged(checked);
    }
}
