package app.ui;

import java.util.ArrayList;
import java.util.List;

// A suggested-invites unit of the home feed: its title, button and the friends it suggests inviting (invites and friends are one list).
public final class SuggestionUnit {
    public String id;
    public String title;
    public String buttonText;
    public boolean dismissed;
    public boolean hidden;
    public List invites = new ArrayList();
    public List friends = this.invites;

    public String getId() {
        return this.id;
    }
}
