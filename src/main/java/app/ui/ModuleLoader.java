package app.ui;

/** Loads a feature's code before its screens show; every feature ships in this one build, so each is loaded. */
public final class ModuleLoader {
    public static final ModuleLoader instance = new ModuleLoader();

    public void load() {
    }
}
