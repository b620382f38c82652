/*
 * Subclasses supply the effect list, the selected effect, lookup by id and the apply step, and the
 * final methods are built on those. Type lookups scan getEffects() in order and compare each
 * effect's type string with the enum constant's name, ignoring case, so the first match wins. The
 * enabled flag, the capture flag and the touch handlers are plain fields that the camera screen
 * sets and reads.
 */
package app.ui;

import android.content.Context;

import com.dalnera.camera.effect.mq.IgCameraControllerImpl;

import java.util.ArrayList;
import java.util.List;

// The camera's source of face effects: the effects it has, which one is on, applying one, and the engine, events and capture state the camera screen reads.
public abstract class ComposerDelegate {
    public Context context;
    public IgCameraControllerImpl cameraController;
    public PlatformEventsController platformEventsController;
    public boolean effectsEnabled = true;
    public boolean capturing;
    // The touch handlers the applied effects are given: each gets the touches over the camera preview.
    public final java.util.Set<TouchHandler> touchHandlers = new java.util.LinkedHashSet<>();

    public abstract boolean isFaceEffectsAvailable();

    public abstract List getEffects();

    public abstract int indexOf(String effectId);

    public abstract boolean applyEffect(Effect effect, String source);

    public abstract void addCallback(ComposerCallback callback);

    public abstract Effect getSelectedEffect();

    public final Effect getEffect(EffectType type) {
        for (Object item : getEffects()) {
            Effect effect = (Effect) item;
            if (type.name().equalsIgnoreCase(effect.type)) {
                return effect;
            }
        }
        return null;
    }

    public final void addTouchHandler(TouchHandler handler) {
        this.touchHandlers.add(handler);
    }

    public final boolean hasEffect(EffectType type) {
        return getEffect(type) != null;
    }

    public final boolean applyEffect(EffectType type) {
        Effect effect = getEffect(type);
        // With no matching effect the abstract apply is never called and false is returned;
        // otherwise the enum name is passed as the source.
        return effect != null && applyEffect(effect, type.name());
    }

    public final Effect getActiveEffect() {
        return getSelectedEffect();
    }

    public final boolean hasActiveEffect() {
        Effect effect = getSelectedEffect();
        // An effect that is selected but empty counts as no active effect.
        return effect != null && !effect.isEmpty();
    }

    public final void clearEffect() {
        // Clearing is an apply with a null effect and the source "clear", so a subclass's
        // applyEffect receives null here.
        applyEffect((Effect) null, "clear");
    }

    public final boolean areEffectsEnabled() {
        return this.effectsEnabled && isFaceEffectsAvailable();
    }

    public final boolean isCapturing() {
        return this.capturing;
    }

    public final void setRecording(boolean recording) {
        this.capturing = recording;
    }

    public final boolean isZoomLocked() {
        Effect effect = getSelectedEffect();
        return effect != null && effect.hidesControls;
    }

    public final List getAvailableFormatEffects() {
        List formatEffects = new ArrayList();
        for (Object item : getEffects()) {
            Effect effect = (Effect) item;
            // Only effects typed "format", in any case, that report themselves usable are
            // collected, in list order, into a new list on each call.
            if ("format".equalsIgnoreCase(effect.type) && effect.isUsable()) {
                formatEffects.add(effect);
            }
        }
        return formatEffects;
    }
}
