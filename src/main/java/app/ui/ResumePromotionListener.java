package app.ui;

import android.content.DialogInterface;

/** The OK of the resume confirmation: the promotion runs again. */
public final class ResumePromotionListener implements DialogInterface.OnClickListener {
    public final PromotionFragment fragment;

    public ResumePromotionListener(PromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PromotionFragment.setPaused(this.fragment, false);
    }
}
