package app.ui;

/** ObservableLoadable. */
public interface ObservableLoadable {
}
