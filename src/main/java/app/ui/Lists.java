package app.ui;

import java.util.ArrayList;
import java.util.Collection;

/** An array list made as a copy of another collection. */
public final class Lists extends ArrayList<Object> {
    public Lists(Collection<?> source) {
        super(source == null ? new ArrayList<Object>() : source);
    }

    public static Lists copyOf(Collection<?> source) {
        return new Lists(source);
    }
}
