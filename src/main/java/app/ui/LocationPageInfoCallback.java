package app.ui;

import com.dalnera.location.surface.api.model.LocationPageInfoPageResponse;

// The place screen's side of the details request (the place's about page) and of its post pages.
public final class LocationPageInfoCallback {
    public final LocationFeedFragment fragment;

    public LocationPageInfoCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageInfoLoaded(LocationPageInfoPageResponse pageInfo) {
        this.fragment.pageInfoResponse = pageInfo;
    }

    // A page of the place's posts in one sort order: the list shows it while that order is the one chosen.
    public void onPostsLoaded(SortMode sortMode, SectionModel posts) {
        if (this.fragment.sortMode == sortMode) {
            this.fragment.adapter.sectionModel = posts;
            LocationFeedAdapter.rebuildItems(this.fragment.adapter);
        }
    }
}
