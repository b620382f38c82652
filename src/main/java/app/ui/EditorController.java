package app.ui;

/** Controls the media editor. */
public class EditorController {

    public Object rootView;
    public Object editorContainer;

    public void unregisterPicker(Object p0) {
    }

    public void registerPicker(Object p0) {
    }
}
