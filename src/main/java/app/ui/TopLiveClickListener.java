package app.ui;

import android.view.View;

// A tap on the top live item's avatar goes to the item's pulse controller.
public final class TopLiveClickListener implements View.OnClickListener {
    public final TopLiveViewHolder holder;

    public TopLiveClickListener(TopLiveViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.pulseController != null) {
            this.holder.pulseController.onClick(this.holder);
        }
    }
}
