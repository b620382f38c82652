package app.ui;

import android.content.Context;

import com.dalnera.filterkit.filter.IgFilterGroup;

import java.util.HashMap;
import java.util.Map;

// The story photo preview's renderers, filter groups and surface listeners, kept by the photo's path so a photo shown again reuses them.
public final class RenderCache {
    public final Context context;
    public final Map<String, PreviewRenderer> renderers = new HashMap<>();
    public final Map<String, IgFilterGroup> filterGroups = new HashMap<>();
    public final Map<String, PreviewSurfaceListener> bindings = new HashMap<>();

    public RenderCache(Context context) {
        this.context = context;
    }

    public final void setCallback(PreviewEventListener callback) {
        for (PreviewSurfaceListener listener : this.bindings.values()) {
            listener.setCallback(callback);
        }
    }
}
