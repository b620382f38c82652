package app.ui;

import android.content.Context;
import android.widget.Toast;

import info.greensoft.igplus.R;

// A suggested highlight that could not be published: the viewer is told and the suggestion stays in the tray.
public final class SuggestedFailureCallback {
    private final HighlightsTrayController owner;
    private final String reelId;

    public SuggestedFailureCallback(HighlightsTrayController owner, String reelId) {
        this.owner = owner;
        this.reelId = reelId;
    }

    public void onFailed(Context context) {
        if (context != null) {
            Toast.makeText(context, R.string.request_failed_error, Toast.LENGTH_SHORT).show();
        }
    }
}
