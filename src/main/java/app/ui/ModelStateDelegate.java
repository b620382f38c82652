package app.ui;

// Also receives every event bound to a row's model state.
public interface ModelStateDelegate extends ImpressionSource {
    void bind(ModelStateEvent event);
}
