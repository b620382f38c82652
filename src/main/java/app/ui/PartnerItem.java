package app.ui;

/** One partner of the list: its name and what it is. */
public final class PartnerItem {
    public final String title;
    public final String subtitle;

    public PartnerItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
