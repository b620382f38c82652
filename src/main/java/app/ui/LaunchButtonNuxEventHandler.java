/*
 * Handles a launch event by choosing long or short tip text from an experiment value, then trying
 * to show a launch-button entry for the event's feed item in the main feed list; the event payload
 * is marked shown only when that succeeds.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class LaunchButtonNuxEventHandler implements EventListener {
    public final MainFeedFragment feedFragment;

    public LaunchButtonNuxEventHandler(MainFeedFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override // app.ui.EventListener
    public final void onEvent(Event event) {
        WamLaunchEvent e = (WamLaunchEvent) event;
        String name = ComposerExperiments.launchButtonNux.getValue();
        // Any value other than exactly "launch_button_long_nux" picks the short text.
        int tipTextResId = name.equals("launch_button_long_nux") ? R.string.wam_launch_button_nux_long : R.string.wam_launch_button_nux_short;
        MainFeedFragment mainFeedFragment = this.feedFragment;
        if (ListViewUtils.showWamEntry(mainFeedFragment.getListView(), mainFeedFragment.session, e.feedItem, WamEntryPoint.WAM_LAUNCH_BUTTON, mainFeedFragment.stickyHeaderListView, tipTextResId, 0L)) {
            e.payload.shown = true;
        }
    }
}
