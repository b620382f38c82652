/*
 * Handles the result of reloading a channel tray. On success it marks the tray loaded and binds
 * the returned channel when it has videos; on failure it shows a toast.
 */
package app.ui;

import info.greensoft.igplus.R;

/** A pulled channel tray's reload: shows the fresh videos, or says the refresh failed. */
public final class ChannelRefreshCallback extends ResponseCallback {
    public final ChannelTrayFragmentHelper owner;

    public ChannelRefreshCallback(ChannelTrayFragmentHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        ChannelModel channel = (ChannelModel) response;
        // An empty channel still counts as loaded, and the flag lets the helper tell an empty tray
        // from a filled one; binding is skipped when there is nothing to show.
        boolean hasItems = channel.getItems().size() > 0;
        ChannelTrayFragmentHelper.updateLoadState(this.owner, ChannelTrayLoadState.LOADED, hasItems);
        if (hasItems) {
            ChannelTrayFragmentHelper.bindChannel(this.owner, channel);
        }
    }

    @Override
    public void onFailure(ApiError error) {
        ToastHelper.show(this.owner.context, R.string.could_not_refresh_feed);
    }
}
