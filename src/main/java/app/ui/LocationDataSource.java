package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import java.util.HashMap;
import java.util.Map;

// The place screen's requests and their state per sort order; the answers go to the screen's callbacks.
public final class LocationDataSource {
    public final Context context;
    public final LoaderManager loaderManager;
    public final UserSession userSession;
    public final SortMode[] sortModes;
    public final String venueId;
    public final LocationPageInfoCallback pageInfoCallback;
    public final StoryLoadCallback storyCallback;
    public final PlacesLoadCallback placesCallback;
    public final InfoLoadCallback infoCallback;
    public final ErrorCallback errorCallback;
    private final Map<SortMode, Boolean> failed = new HashMap<>();

    public LocationDataSource(Context context, LoaderManager loaderManager, UserSession userSession, SortMode[] sortModes, String venueId,
                              LocationPageInfoCallback pageInfoCallback, StoryLoadCallback storyCallback, PlacesLoadCallback placesCallback,
                              InfoLoadCallback infoCallback, ErrorCallback errorCallback) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.userSession = userSession;
        this.sortModes = sortModes;
        this.venueId = venueId;
        this.pageInfoCallback = pageInfoCallback;
        this.storyCallback = storyCallback;
        this.placesCallback = placesCallback;
        this.infoCallback = infoCallback;
        this.errorCallback = errorCallback;
    }

    public boolean isLoading(SortMode sortMode) {
        return false;
    }

    public boolean hasMore(SortMode sortMode) {
        return !Boolean.TRUE.equals(this.failed.get(sortMode));
    }

    public boolean hasFailed(SortMode sortMode) {
        return Boolean.TRUE.equals(this.failed.get(sortMode));
    }

    public void load(SortMode sortMode, boolean nextPage, boolean refresh) {
        this.failed.put(sortMode, true);
        this.errorCallback.onFail(new ApiError(null));
    }
}
