/*
 * Caps the field's maximum height at the root view's height minus the keyboard, format panel and
 * send button heights and the field's own top. The cap is recomputed whenever onKeyboardChanged
 * reports the keyboard. The field also keeps a list of listeners without duplicates and notifies
 * them by type: caption listeners hear when Back dismisses the keyboard, and edit-text listeners
 * hear when the selection moves.
 */
package com.dalnera.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import app.ui.CaptionEditTextListener;
import app.ui.EditTextListener;

/** Edit text whose height is kept within the room left above the keyboard and the bottom controls. */
public class ConstrainedEditText extends EditText {
    /**
     * Heights of the bottom controls in pixels, set by the owner. They count against the available
     * room only from the next updateMaxHeight.
     */
    public int formatPanelHeight;
    public int sendButtonHeight;
    private int keyboardHeight;
    private final List<Object> listeners = new ArrayList<>();

    public ConstrainedEditText(Context context) {
        super(context);
    }

    public ConstrainedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstrainedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addListener(Object listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Iterates over a copy so that a listener may add listeners while it is being
            // notified.
            for (Object listener : new ArrayList<>(this.listeners)) {
                if (listener instanceof CaptionEditTextListener) {
                    ((CaptionEditTextListener) listener).onKeyboardDismissed();
                }
            }
        }
        // The key is not consumed here; it still goes on to the usual handling.
        return super.onKeyPreIme(keyCode, event);
    }

    public void onKeyboardChanged(int keyboardHeight, boolean visible) {
        this.keyboardHeight = visible ? keyboardHeight : 0;
        updateMaxHeight(this);
    }

    public static void updateMaxHeight(ConstrainedEditText editText) {
        View root = editText.getRootView();
        // Example: a root of 1920, keyboard 800, panel 120, send button 100 and top 200 leaves
        // 1920 - 800 - 120 - 100 - 200 = 700 px. A result of zero or less leaves the previous
        // maximum in place.
        int available = root.getHeight() - editText.keyboardHeight - editText.formatPanelHeight - editText.sendButtonHeight - editText.getTop();
        if (available > 0) {
            editText.setMaxHeight(available);
        }
    }

    // Tells the sticker editors listening on the field that its selection moved (the field's constructor sets a
    // selection before its listeners exist).
    @Override
    protected void onSelectionChanged(int selectionStart, int selectionEnd) {
        super.onSelectionChanged(selectionStart, selectionEnd);
        if (this.listeners == null) {
            return;
        }
        for (Object listener : new ArrayList<>(this.listeners)) {
            if (listener instanceof EditTextListener) {
                ((EditTextListener) listener).onSelectionChanged(this, selectionStart, selectionEnd);
            }
        }
    }
}
