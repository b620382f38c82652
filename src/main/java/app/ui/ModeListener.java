package app.ui;

/** A feed adapter in grid or list mode whose items the scroll tracking reads by position. */
public interface ModeListener {
    Object getItem(int position);
}
