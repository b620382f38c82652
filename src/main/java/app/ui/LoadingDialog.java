package app.ui;

import android.app.ProgressDialog;
import android.content.Context;

/** A spinner dialog shown while an action runs. */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
    }
}
