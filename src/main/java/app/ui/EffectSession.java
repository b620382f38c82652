package app.ui;

/** A camera effect session. */
public class EffectSession {

    public EffectEngine engine;
}
