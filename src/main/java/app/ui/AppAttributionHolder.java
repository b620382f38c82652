package app.ui;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

// A story item's app attribution label, inflated from its stub on first use.
public final class AppAttributionHolder {
    public final ViewStub stub;
    public ViewGroup container;
    public IgImageView iconView;
    public TextView actionText;
    public Rect bounds;
    public PositionUpdater positionUpdater;

    public AppAttributionHolder(ViewStub stub) {
        this.stub = stub;
    }
}
