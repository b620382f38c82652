package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

// The overlay text and gradient of a landscape sponsored story, inflated from their stubs on first use, with the item and layout they show.
public final class SponsoredTextHolder {
    public final ViewStub textStub;
    public final ViewStub gradientStub;
    public TextView textView;
    public View gradientView;
    public CollapseAnimationHolder collapseHolder;
    public ReelItem item;
    public Object layoutState;
    public Object layoutResult;

    public SponsoredTextHolder(ViewStub textStub, ViewStub gradientStub) {
        this.textStub = textStub;
        this.gradientStub = gradientStub;
    }
}
