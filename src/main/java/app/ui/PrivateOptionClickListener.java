/*
 * Handles a tap on the private option in the account privacy sheet. It records the pending choice
 * on the sheet fragment, then redraws the status line and both check buttons. The footer button's
 * label, text colour, background and click listener all follow from one comparison: the pending
 * choice against the privacy stored in the session. Saving is offered only when the two differ,
 * and cancelling otherwise. A traced click start and end bracket the whole handler.
 */
package app.ui;

import android.text.Html;
import android.view.View;

import com.dalnera.profile.fragment.AccountPrivacyOptionSheetFragment;

import info.greensoft.igplus.R;

public final class PrivateOptionClickListener implements View.OnClickListener {
    public final AccountPrivacyOptionSheetFragment sheetFragment;

    public PrivateOptionClickListener(final AccountPrivacyOptionSheetFragment sheetFragment) {
        this.sheetFragment = sheetFragment;
    }

    @Override
    public final void onClick(final View view) {
        final int traceToken = PerfTracer.traceClickStart(this, -27373663);
        this.sheetFragment.privateSelected = true;
        final AccountPrivacyOptionSheetFragment sheetFragment = this.sheetFragment;
        // The status line is built from the stored privacy in the session, not from the pending
        // choice. It therefore does not change when only the selection changes.
        sheetFragment.mPrivacyStatusTextView.setText(Html.fromHtml(this.sheetFragment.getString(R.string.account_privacy_option_status, new Object[]{this.sheetFragment.getString(FollowUtil.isPrivate(sheetFragment.userSession) ? R.string.account_privacy_option_status_private : R.string.account_privacy_option_status_public)})));
        this.sheetFragment.mPublicCheckButton.setChecked(!this.sheetFragment.privateSelected);
        this.sheetFragment.mPrivateCheckButton.setChecked(this.sheetFragment.privateSelected);
        final AccountPrivacyOptionSheetFragment sheetFragment2 = this.sheetFragment;
        // Example: on an account that is already private, this tap gives false, so the footer
        // shows cancel and dismisses the sheet. On a public account it gives true, and the footer
        // turns into a blue save button.
        final boolean changed = sheetFragment2.privateSelected != FollowUtil.isPrivate(sheetFragment2.userSession);
        this.sheetFragment.mFooterButton.setText(changed ? R.string.save : R.string.cancel);
        this.sheetFragment.mFooterButton.setTextColor(ColorResources.getColor(this.sheetFragment.getContext(), changed ? R.color.white : R.color.grey_9));
        this.sheetFragment.mFooterButton.setBackgroundResource(changed ? R.drawable.button_blue_background_no_rounding : R.drawable.button_white_background_no_rounding);
        if (changed) {
            this.sheetFragment.mFooterButton.setOnClickListener(new SavePrivacyClickListener(this.sheetFragment));
        }
        else {
            this.sheetFragment.mFooterButton.setOnClickListener(new DismissSheetClickListener(this.sheetFragment));
        }
        PerfTracer.traceClickEnd(this, 431318130, traceToken);
    }
}
