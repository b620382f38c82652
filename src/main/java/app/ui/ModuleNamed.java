package app.ui;

/** A screen or component that names its analytics module. */
public interface ModuleNamed {
    String getModuleName();
}
