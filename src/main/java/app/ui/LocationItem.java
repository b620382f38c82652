package app.ui;

import android.text.TextUtils;

import com.dalnera.model.venue.Venue;

// A place in search results: its venue, and the title and subtitle its row shows.
public final class LocationItem {
    public Venue venue;
    public String title;
    public String subtitle;

    public String getId() {
        return this.venue != null ? this.venue.getId() : null;
    }

    public String getName() {
        if (!TextUtils.isEmpty(this.title) || this.venue == null) {
            return this.title;
        }
        return this.venue.name;
    }
}
