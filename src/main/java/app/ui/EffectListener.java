package app.ui;

public interface EffectListener {

    Object onDisplayModeChanged(String p0, int p1);
}
