package app.ui;

import java.util.ArrayList;
import java.util.List;

// The posts of a feed that an analytics event lists: each one's id and its position in the feed.
public final class LoggingData {
    public final List<String> ids = new ArrayList<>();
    public final List<Integer> positions = new ArrayList<>();

    public void add(String id, int position) {
        ids.add(id);
        positions.add(position);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                out.append(',');
            }
            out.append("{\"id\":\"").append(ids.get(i)).append("\",\"position\":").append(positions.get(i)).append('}');
        }
        return out.append(']').toString();
    }
}
