package app.ui;

/** ModuleTrackable. */
public interface ModuleTrackable {
}
