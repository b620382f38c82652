package app.ui;

import android.view.View;

/** The channel header's back: slides the header away, back to the channel list. */
public final class ChannelHeaderBackClickListener implements ClickListener {
    private final ChannelProfileHeader header;

    public ChannelHeaderBackClickListener(ChannelProfileHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View view) {
        ChannelProfileHeader.collapseHeader(this.header);
    }
}
