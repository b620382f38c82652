package app.ui;

import java.util.ArrayList;
import java.util.List;

// A call's audience: the ids of a thread's users other than the viewer.
public final class AudienceUsers {
    private AudienceUsers() {
    }

    public static List from(User viewer, List users) {
        List ids = new ArrayList();
        for (Object user : users) {
            String id = ((User) user).getId();
            if (viewer == null || !id.equals(viewer.getId())) {
                ids.add(id);
            }
        }
        return ids;
    }
}
