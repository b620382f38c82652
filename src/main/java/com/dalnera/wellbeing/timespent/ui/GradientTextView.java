package com.dalnera.wellbeing.timespent.ui;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

// Text drawn in a gradient from purple to orange across its width: the time spent dashboard's daily average.
public class GradientTextView extends TextView {
    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        getPaint().setShader(new LinearGradient(0, 0, width, 0, 0xFF833AB4, 0xFFF77737, Shader.TileMode.CLAMP));
    }
}
