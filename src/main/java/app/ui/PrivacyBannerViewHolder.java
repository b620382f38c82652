package app.ui;

import android.view.View;

// The privacy notice row shown above the header of the viewer's own profile.
public final class PrivacyBannerViewHolder {
    public final View banner;

    public PrivacyBannerViewHolder(View view) {
        this.banner = view;
    }
}
