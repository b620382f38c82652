package app.ui;

/** The empty section of a sectioned list. */
public class EmptyStateSection {

    public EmptyStateSection(Object context) {
    }
}
