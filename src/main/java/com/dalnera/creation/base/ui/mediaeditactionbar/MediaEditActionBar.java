package com.dalnera.creation.base.ui.mediaeditactionbar;

import android.view.LayoutInflater;
import android.view.View;

import com.dalnera.ui.widget.base.TriangleSpinner;

import app.ui.ActionBarHelper;

import info.greensoft.igplus.R;

// The creation flow's action bar title: the step's own title, or, with I set, the spinner K of the accounts that the
// post can go out as (A() puts it in the bar).
public class MediaEditActionBar {
    public final ActionBarHelper helper;
    private final View spinnerTitle;
    public final TriangleSpinner K;
    public boolean I;

    public MediaEditActionBar(ActionBarHelper helper) {
        this.helper = helper;
        this.spinnerTitle = LayoutInflater.from(helper.actionBar.getContext()).inflate(R.layout.multiple_accounts_spinner, null);
        this.K = (TriangleSpinner) this.spinnerTitle.findViewById(R.id.spinner);
    }

    // Shows the title as I says; the bar's reset on a step change takes the spinner out again.
    public void A() {
        if (this.I && this.spinnerTitle.getParent() == null) {
            this.helper.addCustomTitle(this.spinnerTitle, 0, 0);
        }
    }
}
