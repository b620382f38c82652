package app.ui;

import com.dalnera.ui.widget.imagebutton.IgMultiImageButton;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

// Keeps the grid's multi-picture buttons of one list together, so that at most one of them is pressed at a time.
public final class MultiImageCoordinator {
    private final Set<IgMultiImageButton> buttons = Collections.newSetFromMap(new WeakHashMap<IgMultiImageButton, Boolean>());
    private IgMultiImageButton pressed;

    public void register(IgMultiImageButton button) {
        this.buttons.add(button);
    }

    public boolean requestPress(IgMultiImageButton button) {
        if (this.pressed != null && this.pressed != button && this.pressed.isPressed()) {
            return false;
        }
        this.pressed = button;
        return true;
    }

    public int size() {
        return this.buttons.size();
    }
}
