package app.ui;

// An effect's loading state changed: whether it is loading, ready or failed.
public final class EffectStateEvent implements Event {
    public static final int LOADING = 0;
    public static final int READY = 1;
    public static final int FAILED = 2;

    public final String effectId;
    public final int state;

    public EffectStateEvent(String effectId, int state) {
        this.effectId = effectId;
        this.state = state;
    }
}
