package app.ui;

/** Something that draws an image once it has loaded and listens to that load. */
public interface ObservableLoadable {
}
