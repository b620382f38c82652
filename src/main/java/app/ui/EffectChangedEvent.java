package app.ui;

// The camera's active effect changed: the new effect's id, or null when none is on.
public final class EffectChangedEvent implements Event {
    public final String effectId;

    public EffectChangedEvent(String effectId) {
        this.effectId = effectId;
    }
}
