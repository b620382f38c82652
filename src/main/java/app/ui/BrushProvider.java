/*
 * Keeps brushes in an insertion-ordered map from name to effect. setBrushes replaces the whole
 * set, and findBrush looks one up, giving null for an unknown name.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The drawing tools' loaded brushes, found by name.
public final class BrushProvider {
    public final DrawingToolsPanel panel;
    public final Map<String, RenderEffect> brushes = new LinkedHashMap<>();

    public BrushProvider(DrawingToolsPanel panel) {
        this.panel = panel;
    }

    public RenderEffect findBrush(String name) {
        return this.brushes.get(name);
    }

    public void setBrushes(List<RenderEffect> effects) {
        // Clearing first drops brushes that are missing from the new list; when names repeat, the
        // last effect wins.
        this.brushes.clear();
        for (RenderEffect effect : effects) {
            this.brushes.put(effect.getName(), effect);
        }
    }
}
