/*
 * Processes a live-status response for a batch of reel ids handed to a LiveReelController. Each
 * status either marks the reel ended or reduced in visibility through showReelError, or, when its
 * cover URL is new, records the URL and prefetches the image. A ReelUrlRequestCallback handles the
 * loaded image. onFinish frees the batch's ids and schedules the controller's handler again.
 * PerfTracer begin/end pairs wrap each method.
 */
package app.ui;

import android.text.TextUtils;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.List;

public final class LiveUrlCallback extends RequestCallback {
  public final LiveReelController controller;
  public final List reelIds;

  public LiveUrlCallback(LiveReelController controller, List reelIds) {
    super();
    this.controller = controller;
    this.reelIds = reelIds;
  }

  @Override
  public final void onFinish() {
    int i = PerfTracer.begin(this, 1115628198);
    for (String s : (List<String>) reelIds) {
      // Frees this batch from the controller's in-flight set whether the request succeeded or not.
      controller.pendingReelIds.remove(s);
    }

    // Message 0 is queued one second out after every finished request.
    controller.handler.sendEmptyMessageDelayed(0, 1000L);
    PerfTracer.end(this, -820741818, i);
  }

  @Override
  public final void onSuccess(Object data) {
    int i = PerfTracer.begin(this, 611815868);
    LiveStatusResponse response = (LiveStatusResponse)data;

    int i1 = PerfTracer.begin(this, -1997817949);
    List list = response.statuses;
    // The shuffle reorders the response's own list in place, so statuses are handled in random
    // order.
    Collections.shuffle(list);

    for (ReelStatus status : (List<ReelStatus>) list) {
      String reelId = status.reelId;
      String newUrl = status.coverUrl;

      String oldUrl = (String) controller.coverUrls.get(reelId);
      BroadcastStatus broadcastStatus = status.status;
      if (broadcastStatus.isEnded()) {
        // Ended takes precedence over reduced visibility; a cover update is considered only when
        // neither applies.
        LiveReelController.showReelError(controller, reelId, R.string.live_video_ended);
      } else if (status.reducedVisibility) {
        LiveReelController.showReelError(controller, reelId, R.string.live_video_reduced_visibility);
      } else if (!TextUtils.isEmpty(newUrl) && !newUrl.equals(oldUrl)) {
        // Load the new cover first; it is swapped in once the image is ready
        ReelUrlEntry urlInfo = new ReelUrlEntry(reelId, newUrl);
        ReelUrlRequestCallback callback = new ReelUrlRequestCallback(controller, urlInfo);
        // The URL is recorded before the image loads, so a later status with the same URL does not
        // start a second prefetch.
        controller.coverUrls.put(reelId, newUrl);
        controller.urlCallbacks.put(reelId, callback);

        ImageRequest request = ImageLoader2.instance.request(newUrl);
        request.prefetch = true;
        request.setListener(callback).submit();
      }
    }

    PerfTracer.end(this, 666110203, i1);
    PerfTracer.end(this, -1193465540, i);
  }
}
