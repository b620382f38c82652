package app.ui;

import android.content.DialogInterface;

// The cancel button of the random-GIF explanation: closes it and leaves the drawer open.
public final class CancelRandomGifListener implements DialogInterface.OnClickListener {
    public final GifsDrawerHost host;

    public CancelRandomGifListener(GifsDrawerHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
