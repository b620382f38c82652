package app.ui;

// The control of a feed screen that switches between the grid and the post-by-post feed; reset puts it back.
public interface ModeSwitcher {
    void reset();
}
