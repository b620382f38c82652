package app.ui;

import java.util.ArrayList;
import java.util.List;

// The story editor's filter strip state: the filters it offers, the one shown and its strength.
public final class EffectSettings {
    public final List<Integer> filterIds = new ArrayList<>();
    public int position;
    public int intensity = EffectListBuilder.DEFAULT_STRENGTH;

    public void apply(List<Integer> ids) {
        this.filterIds.clear();
        this.filterIds.addAll(ids);
    }

    public boolean isReady() {
        return !this.filterIds.isEmpty();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }
}
