/*
 * Hides or restores the end compound drawable, remembering it so it can be put back after removal.
 */
package com.dalnera.direct.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

// The search field of direct's recipient picker, whose clear button can be switched off.
public class DirectSearchEditText extends SearchEditText {
    private Drawable clearButton;

    public DirectSearchEditText(Context context) {
        super(context);
    }

    public DirectSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClearButtonEnabled(boolean enabled) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Index 2 is the end slot in the relative order start, top, end, bottom; it is remembered
        // only while present, so disabling and then re-enabling restores the last drawable seen.
        if (drawables[2] != null) {
            this.clearButton = drawables[2];
        }
        setCompoundDrawablesRelative(drawables[0], drawables[1], enabled ? this.clearButton : null, drawables[3]);
    }
}
