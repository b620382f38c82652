package app.ui;

import android.view.View;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

/**
 * Caches the lead ad call-to-action button.
 */
public final class CtaHolder {
    public ProgressButton ctaButton;

    public CtaHolder(final View view) {
        super();
        this.ctaButton = (ProgressButton)view.findViewById(R.id.lead_ad_cta);
    }
}
