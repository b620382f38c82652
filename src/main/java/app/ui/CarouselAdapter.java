/*
 * Supplies the child views of one carousel Media to a list widget. Each child is typed as image,
 * video or map. Image and video views are built and bound by their binders, while map views are
 * inflated and bound inline here. One CarouselState and one start position are passed to every
 * bind, so the binders share selection and retry state. configure can be called again to swap in
 * new state, listeners and freshly built binders. The experiment flags are read once, in the
 * constructor.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.android.maps.StaticMapView;
import com.facebook.android.maps.model.LatLng;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.maps.ui.IgStaticMapView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CarouselAdapter extends BaseAdapter {

    private Context context;
    public CarouselState viewingSession;
    public int startPosition;
    public CarouselImageBinder imageBinder;
    public CarouselVideoBinder videoBinder;
    public CarouselMapBinder mapBinder;
    public CarouselPlayer videoListener;
    public CarouselSlideView eventListener;
    public ActionHandler carouselListener;
    public final AnalyticsModule userSession;

    public boolean highlightEnabled;
    public boolean inlineEnabled;
    public boolean volumeToggleEnabled;
    public Media items;
    private boolean autoPlay;
    private boolean showUserTags;

    public CarouselAdapter(Context context, Media media, CarouselState carouselState, int startPosition, CarouselPlayer videoListener,
        CarouselSlideView eventListener, CarouselLogger CarouselLogger, UserSession UserSession, boolean showUserTags,
        AnalyticsModule userSession, ActionHandler carouselListener, boolean autoPlay) {
        this.context = context;
        this.items = media;
        this.showUserTags = showUserTags;
        this.userSession = userSession;
        // configure reads showUserTags and autoPlay while building the binders, so both are
        // assigned before this call.
        this.autoPlay = autoPlay;
        this.configure(carouselState, startPosition, videoListener, eventListener, CarouselLogger, UserSession);
        this.carouselListener = carouselListener;
        this.highlightEnabled = ExperimentFlags.highlightEnabled.getValue();
        this.inlineEnabled = ExperimentFlags.inlineEnabled.getValue();
        this.volumeToggleEnabled = ExperimentFlags.volumeToggleEnabled.getValue();
    }

    /**
     * This rebuilds all three binders on every call, so anything a previous binder held is
     * dropped, such as the video binder's lazily created videoHelper.
     */
    public final void configure(CarouselState carouselState, int startPosition, CarouselPlayer videoListener,
        CarouselSlideView eventListener, CarouselLogger CarouselLogger, UserSession UserSession) {
        User user = UserSession.getCurrentUser();
        this.viewingSession = carouselState;
        this.startPosition = startPosition;
        // The image binder receives the current user already looked up, while the video binder
        // receives the session and looks the user up itself.
        this.imageBinder = new CarouselImageBinder(this.context, CarouselLogger, user, this.showUserTags);
        this.videoBinder = new CarouselVideoBinder(this.context, CarouselLogger, UserSession, this.showUserTags, this.autoPlay);
        this.mapBinder = new CarouselMapBinder(this.context, CarouselLogger);
        this.videoListener = videoListener;
        this.eventListener = eventListener;
    }

    /**
     * Despite its name, the int argument is the adapter position, which is used only to choose the
     * view type.
     */
    private View createViewForType(int view, ViewGroup view2) {
        switch (this.getItemViewType(view)) {
            case 1:
                return this.imageBinder.createImageView(this.context, view2);
            case 2:
                return this.videoBinder.createVideoView(this.context, view2);
            case 3:
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_feed_carousel_map, view2, false);
                // The holder stored as the tag is read back by cast in the map branch of getView,
                // so the tag's type must match what that branch expects.
                inflate.setTag(new MapViewHolder((MediaFrameLayout) inflate.findViewById(R.id.carousel_map_media_group),
                        (IgStaticMapView) inflate.findViewById(R.id.carousel_map_view),
                        DebugLines.createDebugLines((ViewGroup) inflate)));
                return inflate;
            default:
                throw new UnsupportedOperationException("Unhandled carousel view type");
        }
    }

    @Override
    public final int getCount() {
        return this.items.getCarouselMediaCount();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.getCarouselMedia(i);
    }

    @Override
    public final long getItemId(int i) {
        // The item id is the hash of the child's media id, so two children with equal media ids
        // get equal item ids.
        return ((Media) this.getItem(i)).getMediaId().hashCode();
    }

    /**
     * The types are 1 for image, 2 for video and 3 for map. getViewTypeCount returns 4, so these
     * values, which run 1 to 3, stay within its range.
     */
    @Override
    public final int getItemViewType(int i) {
        MediaType mediaType = ((Media) this.getItem(i)).getMediaType();
        if (mediaType == MediaType.VIDEO) {
            return 2;
        }
        if (mediaType == MediaType.AD_MAP) {
            return 3;
        }
        return 1;
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        View view2 = view;
        // A recycled view is reused without checking its type. This relies on the framework
        // passing back only a view built for the same type that getItemViewType returns for n.
        if (view == null) {
            view2 = this.createViewForType(n, viewGroup);
        }
        switch (this.getItemViewType(n)) {
            case 1:
                this.imageBinder.bindImage(view2, this.items, this.viewingSession, this.startPosition, n, "", false, this.userSession, this.carouselListener);
                break;
            case 2:
                // The video callback, the touch callback and the inline check all use the media at
                // the carousel's selected position, not the media at n.
                int n3 = this.viewingSession.selectedPosition;
                Media media = this.items.getCarouselMedia(n3);
                // The trailing -1 is passed as the video binder's videoCount argument.
                this.videoBinder.bindVideo(view2, this.items, this.viewingSession, this.startPosition, n, this.videoListener.getVideoCallback(n, media), this.eventListener, this.userSession, this.videoListener.getTouchCallback(media), FeedItemPredicates.shouldPlayInline(media, this.inlineEnabled, this.highlightEnabled), this.volumeToggleEnabled, -1);
                // Only the child that is currently selected is handed to bindSelectedVideo along
                // with its holder.
                if (n != n3) break;
                this.videoListener.bindSelectedVideo((FeedMediaHolder) view2.getTag(), media);
                break;
            case 3:
                MapViewHolder mapHolder;
                CarouselMapBinder carouselMapBinder;
                Media media2;
                CarouselState carouselState;
                int n4;

                carouselMapBinder = this.mapBinder;
                media2 = this.items;
                carouselState = this.viewingSession;
                n4 = this.startPosition;
                mapHolder = (MapViewHolder) view2.getTag();
                Media mediaItem = media2.getCarouselMedia(n);
                // The map is re-enabled on every bind, so a recycled view starts out enabled.
                mapHolder.mapView.setEnabled(true);
                GeoPoint location = mediaItem.mapCenter;
                List<LatLng> mapAnnotations = new ArrayList<>();
                StaticMapView.StaticMapOptions staticMapOptions = CarouselMapBinder.mapOptions.copy();
                // The center is written as "lat,lng". For example, latitude 40.5 and longitude
                // -3.2 give "40.5,-3.2".
                staticMapOptions.center = location.latitude + "," + location.longitude;
                Iterator iterator = mediaItem.mapPath.iterator();
                while (iterator.hasNext()) {
                    GeoPoint annotation = (GeoPoint) iterator.next();
                    mapAnnotations.add(new LatLng(annotation.latitude, annotation.longitude));
                }

                // An item with no path points gets a null path, so a recycled view does not keep
                // the previous item's line.
                if (mapAnnotations.isEmpty()) {
                    staticMapOptions.path = null;
                } else {
                    StringBuilder pathStringBuilder = new StringBuilder();
                    // The literal is never empty, so the color segment is always written before
                    // the points.
                    if (!TextUtils.isEmpty("red")) {
                        pathStringBuilder.append("|color:");
                        pathStringBuilder.append("red");
                    }

                    iterator = mapAnnotations.iterator();
                    while (iterator.hasNext()) {
                        LatLng point = (LatLng) iterator.next();
                        pathStringBuilder.append('|');
                        pathStringBuilder.append(point.latitude);
                        pathStringBuilder.append(',');
                        pathStringBuilder.append(point.longitude);
                    }

                    // Every segment starts with '|', so the first character is dropped. For
                    // example, points (1,2) and (3,4) build "|color:red|1.0,2.0|3.0,4.0", which
                    // becomes "color:red|1.0,2.0|3.0,4.0".
                    staticMapOptions.path = pathStringBuilder.toString().substring(1);
                }

                staticMapOptions.zoom = String.valueOf(mediaItem.mapZoom);

                DebugLines.setupPercentLines(mapHolder.mainMediaHolder);
                mapHolder.mapView.setMapOptions(staticMapOptions);
                // A fresh touch listener is set on each bind, so it always refers to the current
                // holder, start position, media and state.
                mapHolder.mapView.setOnTouchListener(new CarouselMapTouchListener(carouselMapBinder, mapHolder, n4, media2, carouselState));
                break;
            default:
                throw new UnsupportedOperationException("Unhandled carousel view type");
        }
        return view2;
    }

    @Override
    public final int getViewTypeCount() {
        return 4;
    }
}
