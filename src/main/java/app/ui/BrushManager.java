package app.ui;

import java.util.ArrayList;
import java.util.List;

// Makes the brushes the drawing tools offer from their requests and hands them to the provider.
public final class BrushManager {
    public final BrushProvider provider;
    public final boolean developerMode;
    public final BrushCallback callback;

    public BrushManager(BrushProvider provider, boolean developerMode) {
        this.provider = provider;
        this.developerMode = developerMode;
        this.callback = new BrushCallback(this);
    }

    public void setBrushes(List requests) {
        List<RenderEffect> effects = new ArrayList<>();
        for (Object request : requests) {
            effects.add(((RenderRequest) request).createEffect());
        }
        this.provider.setBrushes(effects);
    }
}
