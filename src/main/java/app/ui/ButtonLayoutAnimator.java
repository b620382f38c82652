package app.ui;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

// Lays out the story editor's edit toolbar: its buttons (with the mute, save and extra buttons given) square at the given size, the change animated.
public final class ButtonLayoutAnimator {
    public void arrangeButtons(ViewGroup toolbar, View muteButton, View saveButton, View extraButton, int size) {
        if (toolbar.getLayoutTransition() == null) {
            toolbar.setLayoutTransition(new LayoutTransition());
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            boolean optional = child == muteButton || child == saveButton || child == extraButton;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params != null && (optional || child.getId() != View.NO_ID)) {
                params.width = size;
                params.height = size;
                child.setLayoutParams(params);
            }
        }
        toolbar.requestLayout();
    }
}
