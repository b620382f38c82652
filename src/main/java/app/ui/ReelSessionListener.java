package app.ui;

// Told about a story viewer session.
public interface ReelSessionListener {
}
