package app.ui;

import java.util.List;

// Puts the places nearby into the place search list, and keeps them for the next time it opens.
public final class PlaceSearchCallback extends RequestCallback<Object> {
    private final PlaceAdapterHelper helper;

    public PlaceSearchCallback(PlaceAdapterHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Object result) {
        List places = ((PlaceSearchResponse) result).getPlaces();
        this.helper.cachedPlaces = places;
        this.helper.placesAdapter.addAll(places);
    }
}
