package app.ui;

/** Controls the media editor. */
public class EditorController {

    public Object rootView;
    public Object editorContainer;

    public void unregisterPicker(PostCaptureEffectPicker p0) {
    }

    public void registerPicker(PostCaptureEffectPicker p0) {
    }
}
