package app.ui;

import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

// A banner over a story item (the political ad disclosure), inflated from its stub on first use.
public final class ReelBannerHolder {
    public final ViewStub bannerStub;
    public ViewGroup bannerView;
    public TextView bannerText;

    public ReelBannerHolder(ViewStub bannerStub) {
        this.bannerStub = bannerStub;
    }
}
