package com.dalnera.ui.widget.textview;

// SKELETON
public class IgAutoCompleteTextView extends android.widget.AutoCompleteTextView {
    public IgAutoCompleteTextView(android.content.Context context) {
        super(context);
    }

    public IgAutoCompleteTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
