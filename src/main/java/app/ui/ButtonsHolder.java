/*
 * Looks up the lead ad's primary and secondary button views once from an inflated row; either
 * field is null if the layout lacks that id.
 */
package app.ui;

import android.view.View;

import com.dalnera.common.ui.text.TitleTextView;

import info.greensoft.igplus.R;

/**
 * Holder is used for primary secondary buttons
 */
public final class ButtonsHolder {
    public TitleTextView primaryButton;
    public TitleTextView secondaryButton;

    public ButtonsHolder(final View view) {
        super();
        this.primaryButton = (TitleTextView)view.findViewById(R.id.lead_ad_primary_button);
        this.secondaryButton = (TitleTextView)view.findViewById(R.id.lead_ad_secondary_button);
    }
}
