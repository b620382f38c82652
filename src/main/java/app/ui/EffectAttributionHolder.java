package app.ui;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

// A story item's camera effect attribution: icon, label and try-it-on button, inflated from its stub on first use.
public final class EffectAttributionHolder {
    public final ViewStub stub;
    public ViewGroup container;
    public ImageView icon;
    public TextView label;
    public TextView interpunct;
    public TextView tryItOnButton;
    public Rect labelBounds;
    public Rect buttonBounds;
    public PositionUpdater labelPositionUpdater;
    public PositionUpdater buttonPositionUpdater;
    public Media.EffectInfo boundEffect;
    public ReelGroup group;

    public EffectAttributionHolder(ViewStub stub) {
        this.stub = stub;
    }
}
