package app.ui;

import android.content.DialogInterface;

// OK on "a business account is public": the reviewed contact is sent with the switch.
public final class ChangePrivacyConfirmListener implements DialogInterface.OnClickListener {
    private final BusinessContactReviewFragment fragment;

    public ChangePrivacyConfirmListener(BusinessContactReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BusinessContactReviewFragment.submitContactInfo(this.fragment, false);
    }
}
