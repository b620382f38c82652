package app.ui;

import android.view.View;

// Where a text selection on a capture's layer starts and ends (each a view and an offset in it), and its scale.
public final class TextLayerCursor {
    public View startView;
    public float startOffset;
    public View endView;
    public float endOffset;
    public float scale;
}
