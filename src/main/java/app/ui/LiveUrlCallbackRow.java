/*
 * Holds the suggestion list and a callback. The callback's fragment and session are used to log a
 * tap and to open the tapped reel.
 */
package app.ui;

import android.graphics.RectF;
import android.view.View;

import java.util.List;

// The row of suggested live reels a live viewer shows: a tapped suggestion opens in the reel viewer.
public final class LiveUrlCallbackRow {
    public final SuggestedLiveCallback callback;
    public final List reels;

    public LiveUrlCallbackRow(SuggestedLiveCallback callback, List reels) {
        this.callback = callback;
        this.reels = reels;
    }

    public void onReelClicked(View view, ReelModel reel, int position) {
        BaseFragment fragment = this.callback.analyticsModule;
        // A fragment no longer attached to an activity has nowhere to open the viewer, so the tap
        // is dropped without being logged.
        if (fragment.getActivity() == null) {
            return;
        }
        AnalyticsEventBuilder.create("ig_live_suggested_live_tap", fragment).addString("reel_id", reel.getId()).addInt("position", position).send();
        RectF bounds = ViewUtils.getBounds(view);
        // The tapped view's bounds are passed as both rectangles that openReel takes.
        ApiClient.instance.getControllerRegistry(fragment.getActivity(), this.callback.userSession).openReel(reel, -1, bounds, bounds, null, false, DirectConstants.UNKNOWN);
    }
}
