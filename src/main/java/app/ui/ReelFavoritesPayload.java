package app.ui;

/** The story item that the close-friends (favorites) sheet acts on. */
public class ReelFavoritesPayload {
    public final ReelItem item;

    public ReelFavoritesPayload(ReelItem item) {
        this.item = item;
    }
}
