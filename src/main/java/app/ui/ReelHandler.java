/*
 * Runs on the looper it is given and drives the LiveReelController's polling through message
 * codes. Code 1 applies the pending cover URLs, then repeats every 800 ms while entries remain.
 * Any other code scans the adapter's reels for live ones not yet in pendingReelIds, adds them
 * there, and schedules one status request for them with a LiveUrlCallback. When no new reel is
 * found, it checks again after 1000 ms.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

// The live grid's poll: message 0 asks the backend how the live reels it shows stand (live/get_live_status/, the reels
// not already asked about), message 1 swaps in the covers that have loaded.
public final class ReelHandler extends Handler {
    public final LiveReelController controller;

    public ReelHandler(LiveReelController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            LiveReelController.applyPendingUrls(this.controller);
            if (!this.controller.pendingUrlEntries.isEmpty()) {
                sendEmptyMessageDelayed(1, 800L);
            }
            return;
        }
        List<String> reelIds = new ArrayList<>();
        for (Object item : this.controller.adapter.reelList) {
            ReelModel reel = (ReelModel) item;
            // Set.add returns false for an id already pending, so each live reel is asked about
            // once while it stays in pendingReelIds. For example, r1 live, r2 not live and r3 live
            // but already pending give [r1].
            if (reel.isLive() && this.controller.pendingReelIds.add(reel.getId())) {
                reelIds.add(reel.getId());
            }
        }
        if (reelIds.isEmpty()) {
            sendEmptyMessageDelayed(0, 1000L);
            return;
        }
        // The ids are joined with commas, so [r1, r4] is sent as "r1,r4". Caching is turned off
        // for this request.
        ApiRequest request = new ApiRequestBuilder(this.controller.userSession).path("live/get_live_status/")
                .addParam("reel_ids", android.text.TextUtils.join(",", reelIds)).responseType(LiveStatusResponse.class).disableCache().build();
        request.callback = new LiveUrlCallback(this.controller, reelIds);
        this.controller.fragment.schedule(request);
    }
}
