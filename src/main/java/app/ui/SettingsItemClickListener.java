package app.ui;

import android.content.DialogInterface;

// The live menu opened from the invite button: the tapped setting is flipped.
public final class SettingsItemClickListener implements DialogInterface.OnClickListener {
    public final LiveMenuHost host;
    public final CharSequence[] items;

    public SettingsItemClickListener(LiveMenuHost host, CharSequence[] items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommentsMessenger.applyChoice(this.host.toggleController, this.items[which]);
    }
}
