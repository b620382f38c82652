package com.dalnera.business.instantexperiences.ui;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.SaveAutofillDialog;

// The instant experience's "save autofill" dialog, as its layout inflates it.
public class InstantExperiencesSaveAutofillDialog extends SaveAutofillDialog {
    public InstantExperiencesSaveAutofillDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
