package app.ui;

import java.util.ArrayList;
import java.util.List;

// The "complete your profile" cards of a new account's own profile: photo, name, bio, first post, people to follow.
public final class ActivationCardHelper {
    public static final String DISMISSED_KEY = "activation_cards_dismissed";

    public static boolean isDismissed(UserSession session, ActivationCardCallbacks callbacks) {
        return callbacks == null || UserPrefs.getInstance(session).prefs.getBoolean(DISMISSED_KEY, false);
    }

    public static List getCards(UserSession session, ActivationCardCallbacks callbacks) {
        List<ActivationCard> cards = new ArrayList<>();
        cards.add(new ProfilePhotoActivationCard(callbacks));
        cards.add(new NameActivationCard(callbacks));
        cards.add(new BioActivationCard(callbacks));
        cards.add(new PostActivationCard(callbacks));
        cards.add(new FollowActivationCard(callbacks));
        return cards;
    }
}
