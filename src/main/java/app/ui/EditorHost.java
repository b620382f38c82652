package app.ui;

import com.dalnera.creation.base.CreationSession;

/** What the media editor asks of its host. */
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
