package app.ui;

import java.util.HashSet;
import java.util.Set;

// Told of the cards of a feed carousel: which were seen (trackedItems holds their ids) and which was tapped.
public interface CarouselListener {
    Set trackedItems = new HashSet();

    default void onCardSeen(CarouselItem item, Object entry, int position) {
        trackedItems.add(entry instanceof User ? ((User) entry).getId() : entry);
    }

    default void onCardClicked(CarouselItem item, Object entry, int position) {
    }
}
