package app.ui;

import java.util.List;

// The suggested businesses carousel of the home feed: each card is one business account.
public final class SuggestedBusinessesItem extends CarouselItem {
    public List businesses;

    @Override
    public List getEntries() {
        return this.businesses != null ? this.businesses : super.getEntries();
    }
}
