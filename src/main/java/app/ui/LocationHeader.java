package app.ui;

/** The header over a place's feed page: the backend's header data, its title and its subtitle. */
public final class LocationHeader {
    public final Object headerInfo;
    public final String title;
    public final String subtitle;

    public LocationHeader(Object headerInfo, String title, String subtitle) {
        this.headerInfo = headerInfo;
        this.title = title;
        this.subtitle = subtitle;
    }
}
