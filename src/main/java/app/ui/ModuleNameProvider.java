package app.ui;

/** ModuleNameProvider. */
public interface ModuleNameProvider {
}
