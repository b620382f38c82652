package app.ui;

import info.greensoft.igplus.R;

/** A page of the browsed channel arrived, or failed: the browser shows the channel's videos again and stops loading. */
public final class RefreshCallback extends ResponseCallback {
    private final ChannelBrowserController controller;

    public RefreshCallback(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object response) {
        ChannelModel channel = (ChannelModel) response;
        if (CommentPinHelper.equal(channel, this.controller.channelState.currentChannel)) {
            this.controller.itemAdapter.setData(channel);
        }
        this.controller.setLoading(false);
    }

    @Override
    public void onFailure(ApiError error) {
        this.controller.setLoading(false);
        ToastHelper.show(this.controller.activity, R.string.could_not_refresh_feed);
    }
}
