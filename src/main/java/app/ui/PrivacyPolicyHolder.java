/*
 * Keeps the privacy policy text view of a lead ad row, looked up once when the row is created.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class PrivacyPolicyHolder {
    public final TextView policyText;

    public PrivacyPolicyHolder(final View view) {
        super();
        this.policyText = (TextView)view.findViewById(R.id.lead_ad_privacy_policy);
    }
}
