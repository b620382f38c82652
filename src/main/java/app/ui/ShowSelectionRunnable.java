package app.ui;

import java.util.ArrayList;
import java.util.List;

// Puts the preselected effects back into the face effect tray after it has shown, and turns on its selection marks.
public final class ShowSelectionRunnable implements Runnable {
    public final FaceEffectAdapter adapter;
    public final List effects;

    public ShowSelectionRunnable(FaceEffectAdapter adapter, List effects) {
        this.adapter = adapter;
        this.effects = effects;
    }

    @Override
    public void run() {
        List all = new ArrayList(this.adapter.items);
        for (Object effect : this.effects) {
            if (!all.contains(effect)) {
                all.add(effect);
            }
        }
        this.adapter.showSelection = true;
        this.adapter.setEffects(all);
    }
}
