package app.ui;

/** ModuleAllowlist. */
public final class ModuleAllowlist {
}
