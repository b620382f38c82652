package app.ui;

/** A thread's bubble theme as the server sets it: themed bubbles only when it is enabled. */
public final class ThreadThemeConfig {
    public final boolean enabled;

    public ThreadThemeConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
