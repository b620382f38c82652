/*
 * Handles the result of the request that hides photos of the user. On success, each id in the
 * adapter's hiddenIds is removed from its item store, and the adapter is refreshed only if
 * something was removed. On failure, a toast is shown whose wording depends on includeVideos. Both
 * onSuccess and onFinish post a follow-up runnable on a new Handler.
 */
package app.ui;

import android.os.Handler;

import info.greensoft.igplus.R;

public final class HidePhotosCallback extends RequestCallback {
    public final FeedFragment owner;

    public HidePhotosCallback(FeedFragment feedFragment) {
        this.owner = feedFragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int token = Logger.callbackStart(this, 923048091);
        // The message mentions videos only when the owner's includeVideos is set.
        ToastHelper.showToastResource(this.owner.includeVideos ? R.string.photos_and_videos_of_you_fail_to_hide : R.string.photos_of_you_fail_to_hide_photos);
        Logger.callbackEnd(this, 169674605, token);
    }

    @Override
    public final void onFinish() {
        int token = Logger.callbackStart(this, -96231079);
        // new Handler() binds to the Looper of the thread that runs onFinish, so the runnable runs
        // on that thread later, not inline.
        HandlerUtil.post(new Handler(), new HidePhotosFinishRunnable(this), -2145522626);
        Logger.callbackEnd(this, 1743425250, token);
    }

    @Override
    public final void onSuccess(Object result) {
        int token = Logger.callbackStart(this, 110994567);
        int innerToken = Logger.callbackStart(this, 1175036029);
        UgcFeedAdapter adapter = this.owner.adapter;
        boolean changed = false;
        // Drop every hidden item that is still present in the adapter
        for (String id : adapter.hiddenIds) {
            if (id != null) {
                CollectionInsertHelper helper = adapter.itemStore;
                Integer index = helper.indexMap.get(id);
                if (index != null && helper.removeItem(helper.getItem(index.intValue()))) {
                    changed = true;
                }
            }
        }
        // hiddenIds is emptied even if some ids were not found, so they are not retried.
        adapter.hiddenIds.clear();
        if (changed) {
            AdapterRefresher.refresh(adapter, -585529423);
        }
        HandlerUtil.post(new Handler(), new HidePhotosSuccessRunnable(this), -2138461430);
        // The inner token is ended before the outer one, in reverse of how they were started.
        Logger.callbackEnd(this, -1883093983, innerToken);
        Logger.callbackEnd(this, 143071397, token);
    }
}
