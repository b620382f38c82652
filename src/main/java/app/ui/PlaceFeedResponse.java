package app.ui;

import com.dalnera.model.venue.Venue;

import java.util.List;

/** A place feed's page: its posts, the related posts, the place and its story. */
public final class PlaceFeedResponse extends ApiResponse {
    public List items;
    public List relatedItems;
    public ReelChannel venueState;
    public Venue venue;
}
