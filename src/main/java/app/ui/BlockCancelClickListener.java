package app.ui;

import android.content.DialogInterface;

// The cancel button of the block dialog: closes it and changes nothing.
public final class BlockCancelClickListener implements DialogInterface.OnClickListener {
    public final BlockUserHelper helper;

    public BlockCancelClickListener(BlockUserHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
