package app.ui;

import com.dalnera.location.surface.api.model.LocationPageInfoPageResponse;

// The place screen's side of the details request: the place's about page.
public final class LocationPageInfoCallback {
    public final LocationFeedFragment fragment;

    public LocationPageInfoCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageInfoLoaded(LocationPageInfoPageResponse pageInfo) {
        this.fragment.pageInfoResponse = pageInfo;
    }
}
