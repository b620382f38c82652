/*
 * Builds a dialog from the activity with a single option, the remove-video label. Choosing it
 * takes the item's pending media out of its channel's item list; nothing happens when the channel
 * or the pending media is null.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;

import info.greensoft.igplus.R;

/** The options of an IGTV card that cannot play (an upload in progress or failed): removing it from its channel. */
public final class ItemActionSheet {
    private final Activity activity;
    private final Resources resources;
    private final ChannelMediaItem item;
    private final int position;
    private final UserSession session;

    public ItemActionSheet(Activity activity, Object host, Object listener, Resources resources, ChannelMediaItem item, int position, UserSession session, Object module) {
        this.activity = activity;
        this.resources = resources;
        this.item = item;
        this.position = position;
        this.session = session;
    }

    public void show(Object host, Object listener) {
        // There is only one option, so the chosen index is not checked in the click handler.
        CharSequence[] options = {this.resources.getString(R.string.igtv_remove_video)};
        new DialogBuilder(this.activity).setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChannelModel channel = ItemActionSheet.this.item.channel;
                // Both must be set; removing media that is not in the list leaves the list
                // unchanged.
                if (channel != null && ItemActionSheet.this.item.pendingMedia != null) {
                    channel.items.remove(ItemActionSheet.this.item.pendingMedia);
                }
            }
        }).create().show();
    }
}
