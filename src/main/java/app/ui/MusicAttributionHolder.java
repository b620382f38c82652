package app.ui;

import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

// A story item's music attribution label, inflated from its stub on first use.
public final class MusicAttributionHolder {
    public final ViewStub stub;
    public ViewGroup container;
    public TextView label;

    public MusicAttributionHolder(ViewStub stub) {
        this.stub = stub;
    }
}
