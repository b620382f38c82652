package app.ui;

// What a place's info header shows: the place's story (as a reel) and its image, its name and its distance.
public final class LocationHeaderInfo {
    public final ReelModel primaryText;
    public final String secondaryText;
    public final String categoryName;
    public final String distance;

    public LocationHeaderInfo(ReelRingState ring, String locationId, String locationName, String distance) {
        if (ring == null) {
            this.primaryText = null;
            this.secondaryText = null;
        } else {
            ReelModel reel = new ReelModel();
            reel.id = locationId;
            reel.title = locationName;
            reel.coverUrl = ring.picUrl;
            reel.items.addAll(ring.items);
            this.primaryText = reel;
            this.secondaryText = ring.picUrl;
        }
        this.categoryName = locationName;
        this.distance = distance;
    }
}
