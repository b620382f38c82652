package app.ui;

import com.dalnera.creation.base.CreationSession;

public class EditorHost {

    public Object getEditorState() {
        return null;
    }

    public void requestRender() {
    }

    public CreationSession getCreationSession() {
        return null;
    }

    public Object getUserSession() {
        return null;
    }
}
