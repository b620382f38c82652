package app.ui;

import com.dalnera.creation.base.CreationSession;

/** What the media editor asks of its host, the editing activity: callers cast their context to it. */
public interface EditorHost {

    CreationSession getEditorState();

    void requestRender();

    CreationSession getCreationSession();

    UserSession getUserSession();
}
