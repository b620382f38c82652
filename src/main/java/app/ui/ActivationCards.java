package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The cards that help find people to message: search, contacts and the linked network. */
public final class ActivationCards {
    private ActivationCards() {
    }

    public static List<ActivationCard> cardsFor(ActivationCardCallbacks callbacks) {
        List<ActivationCard> cards = new ArrayList<>();
        cards.add(new SearchActivationCard(callbacks));
        cards.add(new ContactsActivationCard(callbacks));
        cards.add(new FacebookActivationCard(callbacks));
        return cards;
    }
}
