package app.ui;

import android.view.View;

// The story editor's capture state as its button bars see it: the edit toolbar and its optional extra button.
public final class CaptureStateValue {
    public final DrawingEditorController editor;
    public final Host host = new Host();

    public CaptureStateValue(DrawingEditorController editor) {
        this.editor = editor;
    }

    public static final class Host {
        public final Toolbar toolbar = new Toolbar();
    }

    public static final class Toolbar {
        public View extraButton;
    }
}
