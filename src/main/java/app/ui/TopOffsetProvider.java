package app.ui;

// Gives how far from the top of its container a floating view sits, below whatever covers the list's top.
public interface TopOffsetProvider {
    float getTopOffset();
}
