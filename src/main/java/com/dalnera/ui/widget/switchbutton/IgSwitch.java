package com.dalnera.ui.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

// A switch whose change goes to the toggle listener its owner sets.
public class IgSwitch extends Switch implements CompoundButton.OnCheckedChangeListener {
    public CompoundButton.OnCheckedChangeListener onToggleListener;
    public CompoundButton.OnCheckedChangeListener toggleListener;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public IgSwitch(Context context) {
        super(context);
        setOnCheckedChangeListener(this);
    }

    public IgSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        for (CompoundButton.OnCheckedChangeListener listener : new CompoundButton.OnCheckedChangeListener[]{this.onToggleListener, this.toggleListener, this.checkedChangeListener}) {
            if (listener != null) {
                listener.onCheckedChanged(button, checked);
            }
        }
    }
}
