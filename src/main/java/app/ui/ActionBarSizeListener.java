package app.ui;

// Told when the action bar's resolved maximum height changes.
public interface ActionBarSizeListener {
    void onSizeChanged();
}
