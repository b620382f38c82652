package com.dalnera.ui.widget.dismissablecallout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

// A callout over a composer: a line of text that a tap dismisses.
public class DismissableCallout extends TextView implements View.OnClickListener {
    public DismissableCallout(Context context) {
        this(context, null);
    }

    public DismissableCallout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        setVisibility(View.GONE);
    }
}
