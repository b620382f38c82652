package app.ui;

/** ModuleProvider. */
public interface ModuleProvider {
}
