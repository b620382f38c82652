package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

// The branded-content violation banner of a post or story: its stub, inflated on first use.
public final class ViolationBannerHolder {
    public final ViewStub stub;
    public View bannerView;
    public TextView textView;
    public String learnMoreText;

    public ViolationBannerHolder(ViewStub stub) {
        this.stub = stub;
    }
}
