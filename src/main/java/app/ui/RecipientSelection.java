package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.LinkedHashSet;
import java.util.Set;

// The share targets picked in the recipient picker, in the order they were picked.
public final class RecipientSelection {
    public final Set<DirectShareTarget> targets = new LinkedHashSet<>();

    public boolean isSelected(DirectShareTarget target) {
        return this.targets.contains(target);
    }
}
