package app.ui;

import android.content.DialogInterface;

// The cancel button of the block confirmation: nothing changes.
public final class BlockClickListener implements DialogInterface.OnClickListener {
    public final BlockCallback callback;

    public BlockClickListener(BlockCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
