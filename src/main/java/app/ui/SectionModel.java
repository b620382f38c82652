package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// A section of a sectioned feed: its type and content, its feed and grid items, and the grid model of each record.
public class SectionModel {
    public String id;
    public Object type;
    public Object content;
    public final List<FeedItem> feedItems = new ArrayList<>();
    public final List gridItems = new ArrayList();
    public final Map<Object, Object> gridModels = new HashMap<>();

    public Object get(Object record) {
        return this.gridModels.get(record);
    }
}
