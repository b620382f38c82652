package app.ui;

public class EmptyStateSection {

    public EmptyStateSection(Object context) {
    }
}
