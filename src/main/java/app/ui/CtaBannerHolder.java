package app.ui;

import android.widget.TextView;

// The view of the product page's call-to-action banner.
public final class CtaBannerHolder {
    public TextView bannerView;
}
