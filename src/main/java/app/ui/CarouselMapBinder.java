package app.ui;

import android.content.Context;

import com.facebook.android.maps.StaticMapView;

// Binds a carousel's map pages: the shared map options that each page copies, and the screen its taps go to.
public final class CarouselMapBinder {
    public static final StaticMapView.StaticMapOptions mapOptions = new StaticMapView.StaticMapOptions("feed_carousel_map");
    public final Context context;
    public final CarouselLogger logger;

    public CarouselMapBinder(Context context, CarouselLogger logger) {
        this.context = context;
        this.logger = logger;
    }
}
