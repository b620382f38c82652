package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

// Keeps the reshare button and its label in the toolbar holder once the button's stub is inflated.
public final class ReshareButtonInflateListener implements InflateListener {
    public final ReelToolbarHolder holder;

    public ReshareButtonInflateListener(ReelToolbarHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInflate(View view) {
        this.holder.replyBadge = view;
        this.holder.reshareCountText = (TextView) view.findViewById(R.id.facebook_share_button_label);
    }
}
