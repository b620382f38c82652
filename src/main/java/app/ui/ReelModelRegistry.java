package app.ui;

import java.util.HashMap;
import java.util.Map;

/** Models handed between screens by a string handle (such as the viewer's hide animation handle). */
public final class ReelModelRegistry {
    public static final ReelModelRegistry REGISTRY = new ReelModelRegistry();

    private final Map<String, Object> models = new HashMap<>();

    public synchronized Object get(String handle) {
        return handle == null ? null : models.get(handle);
    }
}
