package app.ui;

public class EmptyStateSection {
}
