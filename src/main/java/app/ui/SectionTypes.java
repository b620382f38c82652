package app.ui;

import java.util.HashMap;
import java.util.Map;

// Which home feed positions hold ads and suggestion units, rebuilt on each refresh of the feed.
public final class SectionTypes {
    public static final SectionTypes INSTANCE = new SectionTypes();

    public final Map<Integer, SectionType> typesByPosition = new HashMap<>();
}
