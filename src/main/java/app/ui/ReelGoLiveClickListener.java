package app.ui;

import android.view.View;

// The go-live button of the owner's live replay opens the story camera in live mode.
public final class ReelGoLiveClickListener implements View.OnClickListener {
    public final ReelInteractionListener callback;

    public ReelGoLiveClickListener(ReelInteractionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.onLiveEndScreenCameraTapped();
    }
}
