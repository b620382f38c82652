/*
 * Shows a banner toast on the parent fragment for each BannerEvent. The toast is inflated from its
 * ViewStub on first use and cached on the host, because an inflated stub leaves the layout and
 * later lookups of it fail. The event's text and background are applied before showing.
 */
package app.ui;

import android.view.ViewStub;

import com.dalnera.ui.widget.bannertoast.BannerToast;

import info.greensoft.igplus.R;

public final class BannerToastListener implements EventListener {
    public final ParentFragment host;

    public BannerToastListener(ParentFragment parentFragment) {
        this.host = parentFragment;
    }

    @Override
    public final void onEvent(Event event) {
        BannerEvent bannerEvent = (BannerEvent) event;
        if (this.host.bannerToast == null) {
            ViewStub viewStub = (ViewStub) this.host.mView.findViewById(R.id.newsfeed_banner_toast_stub);
            if (viewStub != null) {
                this.host.bannerToast = (BannerToast) viewStub.inflate();
            }
        }
        this.host.bannerToast.setText(bannerEvent.text);
        this.host.bannerToast.setBackgroundResource(bannerEvent.backgroundRes);
        BannerToast.show(this.host.bannerToast, true);
    }
}
