/*
 * Extends the platform auto-complete field with a switch that blocks the suggestion drop-down and
 * a list of content MIME types offered to the keyboard. setInputContentInfoListener stores the
 * types, and on Android 12 and later it registers the listener for them. onCreateInputConnection
 * writes the stored types into the editor info each time an input connection is made, so the types
 * should be set before the field gains focus.
 */
package com.dalnera.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AutoCompleteTextView;

// An auto-complete text field whose suggestion drop-down can be switched off.
public class IgAutoCompleteTextView extends AutoCompleteTextView {
    /**
     * When false, every showDropDown call is dropped.
     */
    public boolean dropDownEnabled = true;
    public String[] contentMimeTypes;
    public Object inputContentListener;

    public IgAutoCompleteTextView(Context context) {
        super(context);
    }

    public IgAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInputContentInfoListener(String[] mimeTypes, Object listener) {
        this.contentMimeTypes = mimeTypes;
        this.inputContentListener = listener;
        // What the keyboard inserts of those types goes to the listener.
        if (listener instanceof android.view.OnReceiveContentListener && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            setOnReceiveContentListener(mimeTypes, (android.view.OnReceiveContentListener) listener);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // When no types are stored, the editor info's types stay as the parent left them.
        if (this.contentMimeTypes != null) {
            outAttrs.contentMimeTypes = this.contentMimeTypes;
        }
        return connection;
    }

    @Override
    public void showDropDown() {
        if (this.dropDownEnabled) {
            super.showDropDown();
        }
    }
}
