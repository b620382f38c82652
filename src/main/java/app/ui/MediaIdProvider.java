package app.ui;

import java.util.HashSet;
import java.util.Set;

// The ids of the compose layer's stickers that stay out of a flattened capture of the edited media.
public final class MediaIdProvider {
    private final Set<Object> ids = new HashSet<>();

    public Set getIds() {
        return this.ids;
    }

    public void add(Object id) {
        this.ids.add(id);
    }

    public void remove(Object id) {
        this.ids.remove(id);
    }
}
