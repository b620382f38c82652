package app.ui;

import android.view.View;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.maps.ui.IgStaticMapView;

// The views of one map page of a carousel, kept as the page view's tag.
public final class MapViewHolder {
    public final View mediaGroup;
    public final IgStaticMapView mapView;
    public final MainMediaHolder mainMediaHolder;

    public MapViewHolder(MediaFrameLayout mediaGroup, IgStaticMapView mapView, MainMediaHolder mainMediaHolder) {
        this.mediaGroup = mediaGroup;
        this.mapView = mapView;
        this.mainMediaHolder = mainMediaHolder;
    }
}
