package com.dalnera.ui.widget.switchbutton;

// SKELETON
public class IgSwitch extends android.widget.CompoundButton {
    public IgSwitch(android.content.Context context) {
        super(context);
    }

    public IgSwitch(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
