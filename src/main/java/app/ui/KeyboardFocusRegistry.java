package app.ui;

import android.view.View;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard's height, as the window's insets give it, handed to the sticker editor whose field has focus: the one
 * that took focus here or in the focus callbacks (a story question's answer), and those registered in the editors'
 * lifecycle registry or focus callbacks while focused.
 */
public final class KeyboardFocusRegistry implements View.OnApplyWindowInsetsListener {
    public final LifecycleRegistry lifecycle;
    public final FocusCallbacks focus;
    public EditorStateListener focusOwner;
    public int keyboardHeight;

    public KeyboardFocusRegistry(LifecycleRegistry lifecycle, FocusCallbacks focus) {
        this.lifecycle = lifecycle;
        this.focus = focus;
    }

    public void setFocusOwner(EditorStateListener owner) {
        this.focusOwner = owner;
    }

    public void setFocused(EditorStateListener owner) {
        setFocusOwner(owner);
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int height = insets.getInsets(WindowInsets.Type.ime()).bottom;
        if (height != this.keyboardHeight) {
            this.keyboardHeight = height;
            boolean visible = insets.isVisible(WindowInsets.Type.ime());
            List<Object> listeners = new ArrayList<>(this.lifecycle.listeners);
            listeners.addAll(this.focus.listeners);
            if (this.focus.focused != null) {
                listeners.add(this.focus.focused);
            }
            if (this.focusOwner != null) {
                listeners.add(this.focusOwner);
            }
            for (Object listener : listeners) {
                if (listener instanceof EditorStateListener) {
                    ((EditorStateListener) listener).onKeyboardHeightChanged(height, visible);
                    ((EditorStateListener) listener).onKeyboardChanged(height, visible);
                }
            }
        }
        return view.onApplyWindowInsets(insets);
    }
}
