package app.ui;

import android.view.View;

// A tap on the own story's accessory row: the viewer opens the story's dashboard.
public final class ReelDashboardClickListener implements View.OnClickListener {
    private final ReelInteractionListener listener;

    public ReelDashboardClickListener(ReelInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onDashboardTapped();
    }
}
