package app.ui;

// Whether an account may use close-friends favorites, as its user says.
public final class FavoritesEligibility {
    private FavoritesEligibility() {
    }

    public static boolean isEligible(UserSession session) {
        User user = session.getUser();
        return user != null && Boolean.TRUE.equals(user.hasFavoritesTab);
    }
}
