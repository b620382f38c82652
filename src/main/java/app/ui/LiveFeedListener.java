/*
 * Handles the result of a feed request for a ReelFragment. On success it turns each broadcast and
 * each request in the response into a reel and sorts them. It appends them to the fragment's
 * adapter, clearing the adapter first when the listener was made for a refresh. Start, error and
 * success all end by updating the fragment's loading state.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LiveFeedListener implements FeedCallback {
  public final ReelFragment fragment;
  public final boolean refreshing;

  public LiveFeedListener(ReelFragment fragment, boolean refreshing) {
    super();
    this.fragment = fragment;
    this.refreshing = refreshing;
  }

  @Override
  public final void onError(ApiError error) {
    // The toast appears only while the fragment is resumed, but the adapter is rebuilt and the
    // loading state updated in every case.
    if(fragment.isResumed()) Toast.makeText(fragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
    fragment.adapter.rebuild();
    ReelFragment.updateLoadingState(fragment);
  }

  @Override
  public final void onFailure(BackgroundFailure failure) {}

  @Override
  public final void onStart() {
    ReelFragment.updateLoadingState(fragment);
  }

  @Override
  public final void onSuccess(ApiResponse apiResponse) {
    ReelStatusResponse response = (ReelStatusResponse)apiResponse;

    List list = new ArrayList();

    for (BroadcastState broadcast : Collections.unmodifiableList(response.broadcasts)) {
      ApiClient client = ApiClient.instance.forSession(fragment.userSession);
      list.add(client.reelForBroadcast(broadcast));
    }

    for (ThreadRequest request : Collections.unmodifiableList(response.requests)) {
      ApiClient client = ApiClient.instance.forSession(fragment.userSession);
      list.add(client.reelForRequest(request));
    }

    // The comparator receives both this listener and the response, so the ordering may depend on
    // response data as well as on the reels.
    Collections.sort(list, new ReelComparator(this, response));

    // On a refresh, the old reels and cached rows are dropped before the new list is added. The
    // scroll to the top is posted so it runs after the list has laid out. It is posted only while
    // the fragment still has a view.
    if(refreshing) {
      ReelAdapter adapter = fragment.adapter;

      adapter.reelList.clear();
      adapter.rowCache.clear();
      adapter.rebuild();

      if(((BaseFragment)fragment).mView != null) fragment.getListView().post(new ScrollToTopRunnable(fragment));
    }

    ReelAdapter adapter = fragment.adapter;

    adapter.reelList.addAll(list);
    adapter.rebuild();
    // The loading state is updated only after the adapter holds the new reels.
    ReelFragment.updateLoadingState(fragment);
  }

  @Override
  public final void onProgress(ApiResponse apiResponse) {
    ReelStatusResponse response = (ReelStatusResponse)apiResponse;
  }

  @Override
  public final void onComplete() {}
}
