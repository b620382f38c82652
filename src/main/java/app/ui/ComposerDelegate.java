package app.ui;

import java.util.List;

// The camera's source of face effects: the effects it has, which one is on, and applying one.
public interface ComposerDelegate {
    boolean isFaceEffectsAvailable();

    List getEffects();

    int indexOf(String effectId);

    boolean applyEffect(Effect effect, String source);

    void addCallback(ComposerCallback callback);

    Effect getSelectedEffect();
}
