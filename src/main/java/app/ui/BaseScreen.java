package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

// A progress dialog that a screen shows while it waits (saving, sending, logging in), with the message its kind gives;
// also the screen a ViewLogger reports views of, its module name taken from the host fragment when none is given.
public class BaseScreen extends DialogFragment {
    public String moduleName;

    public String getProgressMessage() {
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(getProgressMessage());
        return dialog;
    }
}
