package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

// A dialog screen whose dialog, once made, its subclasses reach as `dialog`.
public class BaseDialogFragment extends DialogFragment {
    public Dialog dialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.dialog = getDialog();
    }
}
