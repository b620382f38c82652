package app.ui;

import android.app.Activity;
import android.widget.Toast;

import info.greensoft.igplus.R;

// The answer to the highlights tray asked for before a story item is added to a highlight: the progress dialog goes, the reel cache keeps the highlights, a failure is told.
public final class ProfileHighlightsCallback extends RequestCallback<ReelTrayResponse> {
    public final Activity activity;
    public final FragmentManagerCompat fragmentManager;
    public final UserSession userSession;

    public ProfileHighlightsCallback(Activity activity, FragmentManagerCompat fragmentManager, UserSession userSession) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.userSession = userSession;
    }

    @Override
    public void onSuccess(ReelTrayResponse response) {
        BroadcastCache.getInstance(this.userSession).putHighlights(response.reels);
    }

    @Override
    public void onFail(ApiError error) {
        Toast.makeText(this.activity, R.string.request_failed_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        PopupManager.dismiss(this.fragmentManager);
    }
}
