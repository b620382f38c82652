package app.ui;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.util.Map;

// A screen that opens a post's call to action and names what its analytics events carry.
public interface AnalyticsProvider {
    void onMediaCtaTapped(Media media, int feedPosition, int carouselIndex, IgImageView sourceView);

    AnalyticsEvent getAnalyticsConfig(Media media);

    Map getExtraLoggingParams();
}
