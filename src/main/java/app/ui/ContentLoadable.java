package app.ui;

// A screen whose content is loading or loaded, handed to a back press.
public interface ContentLoadable {
}
