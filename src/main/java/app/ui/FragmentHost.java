package app.ui;

/** A screen that hosts the modal screens it opens over itself. */
public interface FragmentHost {
}
