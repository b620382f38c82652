package app.ui;

import android.app.Activity;
import android.widget.Toast;

import info.greensoft.igplus.R;

// Turning commenting off failed: comments go back on and the user is told.
public final class DisableCommentsCallback extends RequestCallback {
    public final Media media;
    public final Activity activity;

    public DisableCommentsCallback(Media media, Activity activity) {
        this.media = media;
        this.activity = activity;
    }

    @Override
    public final void onFail(ApiError error) {
        this.media.commentsDisabled = false;
        this.media.notifyChanged();
        Toast.makeText(this.activity, R.string.request_error, Toast.LENGTH_SHORT).show();
    }
}
