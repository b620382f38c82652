package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

// Collects one photo filter's description (id, names, icon, shader, border and texture assets, type) for a FilterDescriptor.
public final class FilterBuilder {
    public int id;
    public String name;
    public String alternateName;
    public int iconRes;
    public String shaderName;
    public String borderAsset;
    public FilterType type = FilterType.COLOR_FILTER;
    public final Map<String, String> assets = new LinkedHashMap<>();

    public FilterBuilder addAsset(String key, String path) {
        this.assets.put(key, path);
        return this;
    }
}
