package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// The items of a feed in order, with the ids of its posts so none is listed twice.
public final class FeedItemStore {
    public final Set<String> ids = new HashSet<>();
    public final List<Object> items = new ArrayList<>();
}
