package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Puts the suggested stories the backend sent into the tray of the viewer's second tab (the reel cache keeps the ones it lacked), then shows the tray again.
public final class SuggestedStoriesCallback extends RequestCallback<SuggestedStoriesResponse> {
    public final TrayInViewerFragment fragment;

    public SuggestedStoriesCallback(TrayInViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SuggestedStoriesResponse response) {
        BroadcastCache cache = BroadcastCache.get(this.fragment.userSession);
        List<ReelModel> reels = new ArrayList<>();
        synchronized (cache) {
            for (ReelModel reel : response.reels) {
                ReelModel known = cache.getReel(reel.id);
                if (known == null) {
                    cache.entries.put(reel.id, reel);
                    known = reel;
                }
                reels.add(known);
            }
        }
        this.fragment.adapter.setReels(reels);
    }

    @Override
    public void onFinish() {
        if (this.fragment.trayView != null) {
            this.fragment.trayView.setVisibility(View.VISIBLE);
        }
    }
}
