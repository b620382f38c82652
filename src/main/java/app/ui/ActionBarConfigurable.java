package app.ui;

// Marks the screens and controllers that take part in action bar paging; nothing is called through it.
public interface ActionBarConfigurable {
}
