package app.ui;

import android.content.DialogInterface;

/** DialogBuilder3's show listener: hands the shown dialog to the builder's callback, if one is set. */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    private final DialogBuilder3 builder;

    public DialogShowListener(DialogBuilder3 builder) {
        this.builder = builder;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (this.builder.callback != null) {
            this.builder.callback.onDialogShown(this.builder.dialog);
        }
    }
}
