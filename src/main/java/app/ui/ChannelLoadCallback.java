/*
 * Handles the result of loading a channel for a ChannelTrayFragmentHelper: a failure marks the
 * tray FAILED and shows an error toast, and a success marks it LOADED, binding the channel only
 * when it holds at least one video.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class ChannelLoadCallback extends ResponseCallback {
    public final ChannelTrayFragmentHelper owner;

    public ChannelLoadCallback(ChannelTrayFragmentHelper channelTrayFragmentHelper) {
        this.owner = channelTrayFragmentHelper;
    }

    @Override
    public final void onFailure(ApiError apiError) {
        ChannelTrayFragmentHelper.updateLoadState(this.owner, ChannelTrayLoadState.FAILED, false);
        ToastHelper.show(this.owner.loadingSpinner.getContext(), R.string.error);
    }

    @Override
    public final void onSuccess(Object response) {
        ChannelModel channelModel = (ChannelModel) response;
        // An empty video list still counts as LOADED, but passes false instead of true and skips
        // bindChannel.
        if (channelModel.getVideos().size() > 0) {
            ChannelTrayFragmentHelper.updateLoadState(this.owner, ChannelTrayLoadState.LOADED, true);
            ChannelTrayFragmentHelper.bindChannel(this.owner, channelModel);
        } else {
            ChannelTrayFragmentHelper.updateLoadState(this.owner, ChannelTrayLoadState.LOADED, false);
        }
    }
}
