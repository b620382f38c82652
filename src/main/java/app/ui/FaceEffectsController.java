package app.ui;

import android.content.Context;

// The face effects the host can stream with. The effect engine is not rebuilt (EffectEngine): none is ever ready.
public final class FaceEffectsController {
    public final Context context;
    public final UserSession session;
    public final boolean enabled;
    public final String effectId;
    public final FaceEffectsCallbacks callbacks;
    public final FaceEffectsController delegate = this;

    public FaceEffectsController(Context context, UserSession session, Boolean enabled, String effectId, FaceEffectsCallbacks callbacks) {
        this.context = context;
        this.session = session;
        this.enabled = enabled;
        this.effectId = effectId;
        this.callbacks = callbacks;
    }

    public final boolean isReady() {
        return false;
    }
}
