package app.ui;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// Picks the "complete your profile" cards a new account still needs: photo, name, bio, first post, people to follow.
public final class ActivationCardHelper {
    public static final String DISMISSED_KEY = "activation_cards_dismissed";

    // One card: its label and what a tap does.
    public static final class Card {
        public final String label;
        public final Runnable action;

        public Card(String label, Runnable action) {
            this.label = label;
            this.action = action;
        }
    }

    public static boolean isDismissed(UserSession session, ActivationCardCallbacks callbacks) {
        return callbacks == null || UserPrefs.getInstance(session).prefs.getBoolean(DISMISSED_KEY, false);
    }

    public static List getCards(UserSession session, final ActivationCardCallbacks callbacks) {
        User user = session.getCurrentUser();
        List<Card> cards = new ArrayList<>();
        if (user == null || !user.hasProfilePic()) {
            cards.add(new Card("Add Profile Photo", new Runnable() {
                @Override
                public void run() {
                    callbacks.onProfilePhotoCardClicked();
                }
            }));
        }
        if (user == null || TextUtils.isEmpty(user.fullName)) {
            cards.add(new Card("Add Your Name", new Runnable() {
                @Override
                public void run() {
                    callbacks.onNameCardClicked();
                }
            }));
        }
        if (user == null || TextUtils.isEmpty(user.biography)) {
            cards.add(new Card("Add Bio", new Runnable() {
                @Override
                public void run() {
                    callbacks.onBioCardClicked();
                }
            }));
        }
        if (user == null || user.mediaCount == null || user.mediaCount == 0) {
            cards.add(new Card("Share Your First Photo", new Runnable() {
                @Override
                public void run() {
                    callbacks.onPostCardClicked();
                }
            }));
        }
        cards.add(new Card("Find People to Follow", new Runnable() {
            @Override
            public void run() {
                callbacks.onFollowCardClicked();
            }
        }));
        return cards;
    }
}
