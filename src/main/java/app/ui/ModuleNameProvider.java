package app.ui;

/** A search or settings listener that belongs to a named screen. */
public interface ModuleNameProvider {
}
