/*
 * Immutable description of a button row, read by ButtonRowBinder. The two-argument constructor
 * defaults to the grey_9 colour resource and full opacity; the four-argument one takes both values
 * explicitly.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class ButtonRowModel {
    public final int labelRes;
    public final View.OnClickListener listener;
    public final int colorRes;
    public final float alpha;

    public ButtonRowModel(int labelRes, View.OnClickListener listener) {
        this.labelRes = labelRes;
        this.listener = listener;
        this.colorRes = R.color.grey_9;
        this.alpha = 1.0f;
    }

    public ButtonRowModel(int labelRes, View.OnClickListener listener, int colorRes, float alpha) {
        this.labelRes = labelRes;
        this.listener = listener;
        this.colorRes = colorRes;
        this.alpha = alpha;
    }
}
