package app.ui;

public class EditorHost {

    public Object getEditorState() {
        return null;
    }

    public void requestRender() {
    }

    public Object getCreationSession() {
        return null;
    }

    public Object getUserSession() {
        return null;
    }
}
