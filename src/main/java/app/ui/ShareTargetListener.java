package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

// The recipient list's record of who was picked: a target touched moves to the top of the recent ones.
public interface ShareTargetListener {
    boolean touchRecent(DirectShareTarget target);

    int addSelected(DirectShareTarget target);

    boolean isAlreadyAdded(DirectShareTarget target);

    // Moves the row of a sticky search bar, where the list has one (StickySearchBarAnimationHelper).
    default void updatePosition(int position) {
    }
}
