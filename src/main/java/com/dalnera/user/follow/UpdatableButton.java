package com.dalnera.user.follow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

// A follow-style button that is drawn active or inactive.
public class UpdatableButton extends Button {
    public boolean active;

    public UpdatableButton(Context context) {
        super(context);
    }

    public UpdatableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
