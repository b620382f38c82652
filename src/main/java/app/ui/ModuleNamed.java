package app.ui;

/** ModuleNamed. */
public interface ModuleNamed {
}
