/*
 * Shows a tooltip with the add-links label above the edit-profile bio field. It shows only once
 * that field has been laid out. The tooltip is dismissed by touch, and its dismissal goes to
 * BioLinksTooltipDismissListener, which is given this runnable.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class AddLinksTooltipRunnable implements Runnable {
    public final EditProfileFragment fragment;

    public AddLinksTooltipRunnable(EditProfileFragment editProfileFragment) {
        fragment = editProfileFragment;
    }

    @Override
    public final void run() {
        // The tooltip is anchored to the bio field, so nothing is shown until that field has a
        // layout.
        if (!ElevationCompat.isLaidOut(fragment.bioEdit)) {
            return;
        }

        TooltipBuilder builder = new TooltipBuilder(fragment.getActivity(), new TooltipText(
                fragment.getContext().getResources().getString(R.string.edit_bio_add_links_label))).
                withOffset(0, 0, true, fragment.bioEdit);
        builder.position = TooltipPosition.ABOVE_ANCHOR;
        builder.style = TooltipStyle.DEFAULT_STYLE;
        builder.arrowVisible = false;
        builder.dismissOnTouch = true;
        builder.dismissListener = new BioLinksTooltipDismissListener(this);
        builder.build().show();
    }
}
