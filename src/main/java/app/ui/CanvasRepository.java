package app.ui;

import java.util.HashMap;
import java.util.Map;

// The canvases the app has parsed, by canvas id, so that a canvas opened again binds without parsing it anew.
public final class CanvasRepository {
    public static final CanvasRepository instance = new CanvasRepository();
    private final Map<String, CanvasDocument> documents = new HashMap<>();

    public synchronized CanvasDocument getCanvasData(String canvasId) {
        return this.documents.get(canvasId);
    }

    public synchronized void putCanvasData(String canvasId, CanvasDocument document) {
        this.documents.put(canvasId, document);
    }
}
