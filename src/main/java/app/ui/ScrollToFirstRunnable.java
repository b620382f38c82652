/*
 * Looks up the channel pager in the controller's root view each time it runs and smooth-scrolls it
 * to position 0.
 */
package app.ui;

import com.dalnera.igtv.ui.HorizontalRefreshableRecyclerViewLayout;

import info.greensoft.igplus.R;

/** Brings the channel browser's channel list back to its first channel. */
public final class ScrollToFirstRunnable implements Runnable {
    private final ChannelBrowserController controller;

    public ScrollToFirstRunnable(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        HorizontalRefreshableRecyclerViewLayout channelPager = (HorizontalRefreshableRecyclerViewLayout) this.controller.rootView.findViewById(R.id.channel_pager);
        // When the root view has no channel_pager, findViewById gives null and nothing happens.
        if (channelPager != null) {
            channelPager.smoothScrollToPosition(0);
        }
    }
}
