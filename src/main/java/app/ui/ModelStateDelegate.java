package app.ui;

// Also receives every event bound to a row's model state.
public interface ModelStateDelegate {
    void bind(ModelStateEvent event);
}
