package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import info.greensoft.igplus.R;

/** A dialog that tells one thing: its title and message, an OK button and, with a second listener, a cancel button. */
public class InfoDialog extends AlertDialog {
    public InfoDialog(Context context, String title, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), confirmListener);
        if (cancelListener != null) {
            setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), cancelListener);
        }
    }
}
