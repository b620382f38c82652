package app.ui;

import android.content.DialogInterface;

/** The OK of the pause confirmation: the promotion is paused. */
public final class PausePromotionListener implements DialogInterface.OnClickListener {
    public final PromotionFragment fragment;

    public PausePromotionListener(PromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PromotionFragment.setPaused(this.fragment, true);
    }
}
