package app.ui;

import android.view.View;

// The viewers facepile of the owner's reel item opens the viewer's dashboard (who saw it).
public final class ViewersClickListener implements View.OnClickListener {
    public final ReelInteractionListener callback;

    public ViewersClickListener(ReelInteractionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.onDashboardTapped();
    }
}
