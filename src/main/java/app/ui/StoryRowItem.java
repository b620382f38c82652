package app.ui;

import java.util.List;

// A row of the activity feed showing the users whose stories it names.
public final class StoryRowItem {
    public final List<User> users;

    public StoryRowItem(List<User> users) {
        this.users = users;
    }
}
