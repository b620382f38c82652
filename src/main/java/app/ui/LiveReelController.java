/*
 * Keeps live reel tiles in a list current while the screen is shown. A main-looper ReelHandler is
 * scheduled on resume and cleared on pause. Cover URLs queued in pendingUrlEntries are applied to
 * reels and to their visible tiles. Status errors from the server are marked on reels and shown on
 * tiles. Rows are found through the adapter's row index, and columns by matching the reel inside
 * that row. A tile is touched only when listView exists and the row lies between the first and
 * last visible positions.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LiveReelController extends BaseController {
  public final ListViewFragment fragment;
  public final ReelAdapter adapter;
  public final UserSession userSession;
  /**
   * Set in onViewCreated and cleared in onDestroyView; null means there is no view to update.
   */
  public ListView listView;
  public final Handler handler;
  /**
   * Reel ids with a status request in flight; LiveUrlCallback.onFinish removes them.
   */
  public final Set pendingReelIds;
  /**
   * Queue of ReelUrlEntry items consumed by applyPendingUrls.
   */
  public final List pendingUrlEntries;
  /**
   * The last cover URL accepted for each reel id, used to skip statuses whose URL has not changed.
   */
  public final Map coverUrls;
  public final Map urlCallbacks;

  public LiveReelController(ListViewFragment fragment, ReelAdapter adapter, UserSession userSession) {
    super();
    this.fragment = fragment;
    this.adapter = adapter;
    this.userSession = userSession;
    urlCallbacks = new HashMap();
    pendingUrlEntries = new ArrayList();
    pendingReelIds = new HashSet();
    coverUrls = new HashMap();
    handler = new ReelHandler(this, Looper.getMainLooper());
  }

  @Override
  public final void onDestroyView() {
    listView = null;
  }

  @Override
  public final void onViewCreated(View view) {
    listView = (ListView)view.findViewById(android.R.id.list);
  }

  @Override
  public final void onPause() {
    // Removing all messages means nothing scheduled here runs while paused.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public final void onResume() {
    // Message 0 fires one second after resume; message 1 (800 ms) is sent only when cover URLs are
    // already waiting.
    handler.sendEmptyMessageDelayed(0, 1000L);
    if(!pendingUrlEntries.isEmpty()) handler.sendEmptyMessageDelayed(1, 800L);
  }

  // Applies pending cover URLs; stops after the first one shown on a visible row
  public static void applyPendingUrls(LiveReelController controller) {
    Iterator iterator = controller.pendingUrlEntries.iterator();
    while(iterator.hasNext()) {
      label0: {
        ReelUrlEntry entry = (ReelUrlEntry)iterator.next();
        // Each entry is removed before it is handled, so it is never processed twice, even when
        // its reel is unknown.
        iterator.remove();

        ApiClient client = ApiClient.instance.forSession(controller.userSession);
        String userId = entry.reelId;
        ReelModel reel = client.getReel(userId);
        if(reel == null) break label0;

        ReelAdapter reelAdapter = controller.adapter;
        // A negative row means the reel is not in the adapter; then column stays -1 and neither
        // the reel nor any view is changed.
        int row = reelAdapter.getRowIndex(reel);
        int column = -1;

        label1: {
          if(row >= 0) {
            ReelRow reelRow = (ReelRow)controller.adapter.getItem(row);
            AssetList reels = reelRow.reels;

            for(int index = 0; index < reels.size(); index++) {
              if(!((ReelModel)reels.get(index)).equals(reel)) continue;
              column = index;

              BroadcastState broadcast = reel.broadcast;
              broadcast.coverUrlOverride = entry.url;
              // elapsedRealtime records when the override was set, on a clock that ignores
              // wall-clock changes.
              broadcast.coverUrlUpdatedAt = SystemClock.elapsedRealtime();
              break label1;
            }
          }
        }

        ListView listView = controller.listView;
        if(listView != null && row >= listView.getFirstVisiblePosition() && row <= controller.listView.getLastVisiblePosition() && column >= 0) {
          ListView listView1 = controller.listView;
          // Child views are indexed from the first visible row, e.g. row 7 with first visible
          // position 5 is child 2.
          View view = listView1.getChildAt(row - listView1.getFirstVisiblePosition());
          Object viewTag = view.getTag();
          if(viewTag instanceof ReelTag) {
            ReelTag tag = (ReelTag)view.getTag();

            String moduleName = controller.fragment.getModuleName();
            LiveReelViewHolder modelImpl = tag.holders[column];
            modelImpl.coverView.moduleName = moduleName;
            modelImpl.coverView.setUrlWithoutPlaceholder(entry.url);
          }
          // This unlabeled break leaves the while loop, so entries after the first visible update
          // stay queued for a later pass.
          break;
        }
      }
    }
  }

  /**
   * status is a string resource id. Only live_video_ended and live_video_reduced_visibility change
   * the model; other ids are still shown on a visible tile.
   */
  public static void showReelError(LiveReelController controller, String s, int status) {
    ApiClient client = ApiClient.instance.forSession(controller.userSession);
    ReelModel reel = client.getReel(s);
    if(reel != null) {
      ReelAdapter reelAdapter = controller.adapter;
      int row = reelAdapter.getRowIndex(reel);
      int column = -1;
      ReelState state = controller.adapter.getState(reel);

      label0: {
        if(row >= 0) {
          ReelRow reelRow = (ReelRow)controller.adapter.getItem(row);
          AssetList reels = reelRow.reels;
          for(int index = 0; index < reels.size(); index++) {
            if(!((ReelModel)reels.get(index)).equals(reel)) continue;
            column = index;

            if(status == R.string.live_video_ended) reel.broadcast.status = BroadcastStatus.STOPPED;
            else if(status == R.string.live_video_reduced_visibility) state.reducedVisibility = true;

            break label0;
          }
        }
      }

      ListView listView = controller.listView;
      // When the tile is not on screen or not found, the error time is reset to -1 and the reel is
      // uncovered.
      if(listView == null || row < listView.getFirstVisiblePosition() || row > controller.listView.getLastVisiblePosition() || column < 0) {
        state.errorShownAt = -1L;

        controller.adapter.setCovered(reel, false);
      }
      else {
        ReelTag tag = (ReelTag)controller.listView.getChildAt(row - controller.listView.getFirstVisiblePosition()).getTag();

        ReelViewBinder.showError(tag.holders[column], status);

        // Only the first visible error records a time and covers the reel; repeats redraw the
        // error but keep the original timestamp.
        if(state.errorShownAt == -1L) {
          state.errorShownAt = SystemClock.elapsedRealtime();

          controller.adapter.setCovered(reel, true);
        }
      }
    }
  }
}
