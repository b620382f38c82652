/*
 * Extends the auto-complete field with two public fields, callback and mode, which it only holds.
 * Its constructors pass the context, attributes and style straight to the parent's, so drop-down
 * and content handling are inherited unchanged.
 */
package com.dalnera.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/** Comment composer text field with autocompletion of mentions and hashtags. */
public class ComposerAutoCompleteTextView extends IgAutoCompleteTextView {
    public Object callback;
    public int mode;

    public ComposerAutoCompleteTextView(Context context) {
        super(context);
    }

    public ComposerAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComposerAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
