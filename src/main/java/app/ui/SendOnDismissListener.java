package app.ui;

import android.content.DialogInterface;

// When the share sheet closes after its done step, sends to the recipients still waiting.
public final class SendOnDismissListener implements DialogInterface.OnDismissListener {
    public final DirectShareSheetFragment fragment;
    public final BottomSheetPresenter sheetController;

    public SendOnDismissListener(DirectShareSheetFragment fragment, BottomSheetPresenter sheetController) {
        this.fragment = fragment;
        this.sheetController = sheetController;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.sheetController.removeListener(this);
        if (this.fragment.pendingMediaStore != null) {
            this.fragment.pendingMediaStore.flush();
        }
    }
}
