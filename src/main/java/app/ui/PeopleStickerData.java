package app.ui;

import java.util.ArrayList;
import java.util.List;

// The data of a people sticker: its title and the users it shows.
public final class PeopleStickerData {
    public String title;
    public List<User> users = new ArrayList<>();

    public boolean isEmpty() {
        return this.users.isEmpty();
    }
}
