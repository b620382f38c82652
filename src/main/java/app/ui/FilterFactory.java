package app.ui;

import com.dalnera.filterkit.impl.FilterFactoryImpl;

import java.util.List;

// The photo filters the story editor's strip offers, in strip order, with their descriptions and names; the filter kit's factory is the one in use.
public abstract class FilterFactory {
    private static FilterFactory instance;

    public static synchronized FilterFactory get() {
        if (instance == null) {
            instance = new FilterFactoryImpl();
        }
        return instance;
    }

    public abstract List<Integer> getFilterIds();

    public abstract FilterDescriptor getFilter(int id);

    public abstract String getFilterName(int id);

    public abstract String getAlternateName(int id);

    public abstract FilterDescriptor getDefaultFilter();

    public final String getName(int position) {
        List<Integer> ids = getFilterIds();
        return position >= 0 && position < ids.size() ? getFilterName(ids.get(position)) : "";
    }
}
