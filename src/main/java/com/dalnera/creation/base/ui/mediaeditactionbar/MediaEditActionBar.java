package com.dalnera.creation.base.ui.mediaeditactionbar;

import android.view.LayoutInflater;
import android.view.View;

import com.dalnera.ui.widget.base.TriangleSpinner;

import app.ui.ActionBarHelper;

import info.greensoft.igplus.R;

// The creation flow's action bar title: the step's own title, or, with showAccountSpinner set, the accountSpinner of the
// accounts that the post can go out as (updateTitle() puts it in the bar).
public class MediaEditActionBar {
    public final ActionBarHelper helper;
    private final View spinnerTitle;
    public final TriangleSpinner accountSpinner;
    public boolean showAccountSpinner;

    public MediaEditActionBar(ActionBarHelper helper) {
        this.helper = helper;
        this.spinnerTitle = LayoutInflater.from(helper.actionBar.getContext()).inflate(R.layout.multiple_accounts_spinner, null);
        this.accountSpinner = (TriangleSpinner) this.spinnerTitle.findViewById(R.id.spinner);
    }

    // Shows the title as showAccountSpinner says; the bar's reset on a step change takes the spinner out again.
    public void updateTitle() {
        if (this.showAccountSpinner && this.spinnerTitle.getParent() == null) {
            this.helper.addCustomTitle(this.spinnerTitle, 0, 0);
        }
    }
}
