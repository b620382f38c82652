package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The story ring around a tray tile's avatar.
public final class ReelRingHolder {
    public final View ringView;

    public ReelRingHolder(View view) {
        this.ringView = view.findViewById(R.id.seen_state);
    }
}
