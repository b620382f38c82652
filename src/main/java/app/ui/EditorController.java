package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The story editor: its root view, its sticker layer, and the effect pickers open over it. */
public class EditorController {
    public View rootView;
    public ComposeController editorContainer;
    public final List<Object> pickers = new ArrayList<>();

    public void registerPicker(Object picker) {
        if (!this.pickers.contains(picker)) {
            this.pickers.add(picker);
        }
    }

    public void unregisterPicker(Object picker) {
        this.pickers.remove(picker);
    }
}
