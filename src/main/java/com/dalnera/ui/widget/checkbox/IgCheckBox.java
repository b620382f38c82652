package com.dalnera.ui.widget.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

// The app's check box in settings and list rows.
public class IgCheckBox extends CheckBox {
    public IgCheckBox(Context context) {
        super(context);
    }

    public IgCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
