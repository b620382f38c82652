package app.ui;

import android.view.View;

import java.lang.ref.WeakReference;

// State of a sliding label indicator: its view, how much of the label it shows and whether it animates.
public final class SlideIndicatorState {
    public WeakReference<View> iconViewRef;
    public LabelMode labelMode = LabelMode.ICON;
    public SlideIndicatorStatus status = SlideIndicatorStatus.STOPPED;
    public WeakReference listenerRef;

    public void setNuxType(NuxType nuxType) {
        this.labelMode = nuxType == NuxType.FULL ? LabelMode.FULLTEXT : LabelMode.ICON;
    }

    public void start(NuxType nuxType) {
        setNuxType(nuxType);
        this.status = SlideIndicatorStatus.RUNNING;
    }
}
