/*
 * Puts a reel action button into its finished state: spinner state 0, grey_5 text, disabled. It
 * then marks the holder's reel as acted on and passes it to the loader's onReelChanged, after
 * setActionTaken, so the loader gets the updated reel.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class SpinnerResetTask implements Runnable {
    public final ReelActionHolder holder;

    public SpinnerResetTask(ReelActionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.button.spinner.setSpinnerState(0);
        this.holder.button.setTextColor(ColorResources.getColor(this.holder.button.getContext(), R.color.grey_5));
        this.holder.button.setEnabled(false);
        this.holder.reel.setActionTaken(true);
        this.holder.loader.onReelChanged(this.holder.reel);
    }
}
