// Stand-in for the camera effect engine's effects manager (the face effect renderer is not rebuilt): it offers the
// effects of the engine's effect source, keeps the one applied and tells its callbacks; nothing is rendered.
package app.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FaceEffectSource extends ComposerDelegate {
    private final List<ComposerCallback> callbacks = new ArrayList<>();
    private Effect selectedEffect;

    public FaceEffectSource(Context context) {
        this.context = context;
    }

    @Override
    public boolean isFaceEffectsAvailable() {
        return !getEffects().isEmpty();
    }

    @Override
    public List getEffects() {
        return EffectEngine.effectProvider == null ? new ArrayList() : EffectEngine.effectProvider.getEffects();
    }

    @Override
    public int indexOf(String effectId) {
        List effects = getEffects();
        for (int i = 0; i < effects.size(); i++) {
            if (((Effect) effects.get(i)).id != null && ((Effect) effects.get(i)).id.equals(effectId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean applyEffect(Effect effect, String source) {
        this.selectedEffect = effect;
        for (ComposerCallback callback : new ArrayList<>(this.callbacks)) {
            callback.onComplete(true);
        }
        return true;
    }

    @Override
    public void addCallback(ComposerCallback callback) {
        this.callbacks.add(callback);
    }

    @Override
    public Effect getSelectedEffect() {
        return this.selectedEffect;
    }
}
