package app.ui;

// Something that happened to a row's model (bound, seen, changed), with the data source it came from.
public final class ModelStateEvent {
    public final Object dataSource;

    public ModelStateEvent(Object dataSource) {
        this.dataSource = dataSource;
    }
}
