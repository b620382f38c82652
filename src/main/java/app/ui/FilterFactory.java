package app.ui;

import java.util.Collections;
import java.util.List;

// The filters the story editor's strip offers, in strip order, and their names; the filter kit's factory fills in the full set.
public class FilterFactory {
    private static FilterFactory instance;

    public static synchronized FilterFactory get() {
        if (instance == null) {
            instance = new FilterFactory();
        }
        return instance;
    }

    public static synchronized void set(FilterFactory factory) {
        instance = factory;
    }

    public List<Integer> getFilterIds() {
        return Collections.singletonList(0);
    }

    public String getFilterName(int id) {
        return id == 0 ? "Normal" : String.valueOf(id);
    }

    public final String getName(int position) {
        List<Integer> ids = getFilterIds();
        return position >= 0 && position < ids.size() ? getFilterName(ids.get(position)) : "";
    }
}
