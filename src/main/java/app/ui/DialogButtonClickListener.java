package app.ui;

import android.content.DialogInterface;
import android.view.View;

/** A DialogBuilder3 button row's click: tells the listener which button, then dismisses if asked. */
public final class DialogButtonClickListener implements View.OnClickListener {
    private final DialogBuilder3 builder;
    private final DialogInterface.OnClickListener listener;
    private final int which;
    private final boolean dismissOnClick;

    public DialogButtonClickListener(DialogBuilder3 builder, DialogInterface.OnClickListener listener, int which, boolean dismissOnClick) {
        this.builder = builder;
        this.listener = listener;
        this.which = which;
        this.dismissOnClick = dismissOnClick;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(this.builder.dialog, this.which);
        }
        if (this.dismissOnClick) {
            this.builder.dialog.dismiss();
        }
    }
}
