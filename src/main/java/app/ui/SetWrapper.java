package app.ui;

import java.util.Set;

// A set of stored strings, written out as a JSON array.
public final class SetWrapper {
    public final Set<String> values;

    public SetWrapper(Set<String> values) {
        this.values = values;
    }
}
