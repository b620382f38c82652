package app.ui;

// The data of the location tag step: the place already tagged, if any.
public final class LocationTagState {
    public final String locationId;
    public final String locationName;
    public final String locationAddress;

    public LocationTagState(String locationId, String locationName, String locationAddress) {
        this.locationId = locationId;
        this.locationName = locationName;
        this.locationAddress = locationAddress;
    }
}
