/*
 * Dialog button handler that closes the insights promotion dialog, then points the user to
 * insights with a tooltip on the profile header.
 */
package app.ui;

import android.content.DialogInterface;

import com.dalnera.profile.fragment.UserDetailFragment;

import info.greensoft.igplus.R;

public final class InsightsPromoClickListener implements DialogInterface.OnClickListener
{
    public final UserDetailFragment fragment;
    
    public InsightsPromoClickListener(final UserDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
        int messageRes;
        // The insightsPromotions flag picks between two tooltip texts, and the text is set before
        // show. The tooltip is anchored on the header's insights entry inside the fragment's root
        // view.
        if (((Boolean)ConfigHelper.getValue(ExperimentFlags.insightsPromotions)).booleanValue()) {
            messageRes = R.string.find_insights_promotions_here;
        }
        else {
            messageRes = R.string.find_insights_here;
        }
        this.fragment.tooltipController.setText(messageRes);
        this.fragment.tooltipController.show(Feature.ORGANIC_INSIGHT, ((BaseFragment)this.fragment).mView, this.fragment.getTooltipAnchor(this.fragment.headerController.insightsEntry), true);
    }
}
