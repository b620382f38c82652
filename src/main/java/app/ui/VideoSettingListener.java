package app.ui;

import android.view.View;

// Shows the free-data video banner while free data is on and hides it when it turns off.
public final class VideoSettingListener implements EventListener {
    private final VideoSettingBanner banner;

    public VideoSettingListener(VideoSettingBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof ZeroRatingStateEvent) {
            this.banner.bannerLayout.setVisibility(((ZeroRatingStateEvent) event).enabled ? View.VISIBLE : View.GONE);
        }
    }
}
