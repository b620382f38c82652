package app.ui;

import android.app.Dialog;

/** Told by DialogBuilder3's show listener when its dialog is shown. */
public interface DialogCallback {
    void onDialogShown(Dialog dialog);
}
