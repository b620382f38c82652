package app.ui;

import java.util.EnumSet;
import java.util.Set;

// Which kinds of activator card are drawn as a bare icon card; the others get text and a button.
public final class ActivatorsFilter {
    private final Set<ActivatorType> iconKinds;

    public ActivatorsFilter(Set<ActivatorType> iconKinds) {
        this.iconKinds = iconKinds.isEmpty() ? EnumSet.noneOf(ActivatorType.class) : EnumSet.copyOf(iconKinds);
    }

    public boolean isIcon(ActivatorType kind) {
        return this.iconKinds.contains(kind);
    }
}
