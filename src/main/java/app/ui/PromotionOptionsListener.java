/*
 * Reacts to a tap in the promotion options dialog by rebuilding the option labels, reading the
 * tapped one and comparing it with the delete label. A match deletes the promotion through the
 * host fragment. Anything else is the toggle, which opens a confirmation dialog whose OK button
 * pauses an ACTIVE promotion or resumes one in any other state.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

/** Handles a choice made in the promotion options dialog. */
public final class PromotionOptionsListener implements DialogInterface.OnClickListener {
    public final PromotionOptions options;

    public PromotionOptionsListener(PromotionOptions options) {
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // The options dialog is closed before any confirmation dialog opens.
        dialogInterface.dismiss();

        // Which button was tapped?
        CharSequence item = PromotionOptions.getOptions(this.options)[n];
        // The choice is told apart by its text, so the delete label is loaded again here to
        // compare with the tapped item.
        final String titled = this.options.activity.getResources().getString(R.string.delete_promotion);

        if (item.equals(titled)) {
            this.options.host.deletePromotion();
        } else {
            // Status is read at tap time, the same value getOptions used just above for the toggle
            // label.
            if (this.options.status == PromotionStatus.ACTIVE) {
                // Must show confirmation alert before executing pause...
                PromotionFragment fragmenty = this.options.host;
                new DialogBuilder3(fragmenty.getContext())
                        .setTitleResource(R.string.confirm_pause_boosted_post_title)
                        .setBodyText(R.string.confirm_pause_boosted_post_subtitle)
                        .setPrimaryButton(R.string.ok, new PausePromotionListener(fragmenty))
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show();
            } else {
                // Must show confirmation alert before executing resume...
                PromotionFragment fragmenty = this.options.host;
                new DialogBuilder3(fragmenty.getContext())
                        .setTitleResource(R.string.confirm_resume_boosted_post_title)
                        .setBodyText(R.string.confirm_resume_boosted_post_subtitle)
                        .setPrimaryButton(R.string.ok, new ResumePromotionListener(fragmenty))
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show();
            }
        }
    }
}
