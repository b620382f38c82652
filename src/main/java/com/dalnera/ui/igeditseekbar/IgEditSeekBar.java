package com.dalnera.ui.igeditseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

// The editor's value slider: range steps wide, with its zero at fraction zeroFraction of the track (0.5 for a two-sided value).
public class IgEditSeekBar extends SeekBar {
    public float zeroFraction;
    public int range = 100;

    public IgEditSeekBar(Context context) {
        super(context);
    }

    public IgEditSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentValue(int value) {
        setMax(this.range);
        setProgress(value + Math.round(this.zeroFraction * this.range));
    }
}
