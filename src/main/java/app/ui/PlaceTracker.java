/*
 * Keeps one shared, newest-first list of places that record is given. A place with the same id as
 * an earlier one replaces it and moves to the front. Both methods lock the instance, and getPlaces
 * hands out a copy.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// The places last opened from search, newest first, kept for the empty places tab.
public final class PlaceTracker {
    /**
     * The bound passed to ListLimiter.limit after every record.
     */
    private static final int MAX_PLACES = 50;
    public static final PlaceTracker INSTANCE = new PlaceTracker();

    private final List<LocationItem> places = new ArrayList<>();

    public synchronized void record(LocationItem place) {
        for (int i = 0; i < this.places.size(); i++) {
            // Only the first entry with an equal, non-null id is removed. A place whose id is null
            // never matches, so recording it again adds another entry.
            if (this.places.get(i).getId() != null && this.places.get(i).getId().equals(place.getId())) {
                this.places.remove(i);
                break;
            }
        }
        this.places.add(0, place);
        ListLimiter.limit(this.places, MAX_PLACES);
    }

    public synchronized List<LocationItem> getPlaces() {
        // The copy lets callers iterate and change their list without holding the lock or altering
        // the tracker's own list.
        return new ArrayList<>(this.places);
    }
}
