package app.ui;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

// One photo filter as the filter strip offers it: id, names, icon, shader, border and texture assets, and type.
public final class FilterDescriptor {
    public final int id;
    public final String name;
    public final String alternateName;
    public final int iconRes;
    public final String shaderName;
    public final String borderAsset;
    public final FilterType type;
    public final Map<String, String> assets;

    public FilterDescriptor(FilterBuilder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.alternateName = builder.alternateName;
        this.iconRes = builder.iconRes;
        this.shaderName = builder.shaderName;
        this.borderAsset = builder.borderAsset;
        this.type = builder.type;
        this.assets = Collections.unmodifiableMap(new LinkedHashMap<>(builder.assets));
    }
}
