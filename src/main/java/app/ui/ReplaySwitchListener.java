package app.ui;

import android.widget.CompoundButton;

// The end screen's replay switch: on shares the replay, off discards it.
public final class ReplaySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final LiveEndScreenViews views;

    public ReplaySwitchListener(LiveEndScreenViews views) {
        this.views = views;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        LiveEndScreenViews.setShareButtonLabel(this.views, checked);
    }
}
