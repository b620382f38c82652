/*
 * Flips a toggle label between its "show" text and a hide string and tells the selection
 * controller to expand or collapse to match. The current label sets the direction: if it equals
 * showText the list expands, otherwise it collapses and the label returns to showText. The click
 * is wrapped in PerfTracer start and end calls that share a token.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class ToggleTextClickListener implements View.OnClickListener {
    public final String showText;
    public final ToggleRowHolder target;
    public final ThreadSelectionController toggleListener;

    public ToggleTextClickListener(String showText, ToggleRowHolder target, ThreadSelectionController toggleListener) {
        this.showText = showText;
        this.target = target;
        this.toggleListener = toggleListener;
    }

    @Override
    public final void onClick(View v) {
        int token = PerfTracer.onClickStart(this, 1812276721);
        if (this.showText.equals(this.target.toggleText.getText())) {
            this.target.toggleText.setText(R.string.directshare_hide);
            this.toggleListener.setExpanded(true);
        } else {
            this.target.toggleText.setText(this.showText);
            this.toggleListener.setExpanded(false);
        }
        PerfTracer.onClickEnd(this, -1168974432, token);
    }
}
