package app.ui;

public class EffectSession {

    public Object engine;
}
