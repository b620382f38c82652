/*
 * Shows the autofill bar with a list of entries. On run it inflates the bar from its view stub the
 * first time and stores it in the shared holder, so later runs reuse it. It then fills the bar
 * with the given data and marks the holder's host as showing.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

import com.dalnera.business.instantexperiences.ui.InstantExperiencesAutofillBar;

import info.greensoft.igplus.R;

import java.util.List;

public final class AutofillBarInflater implements Runnable {
    public final List autofillData;
    public final AutofillBarHolder autofillState;
    public final AutofillSelectionCallback callback;
    public final View rootView;

    public AutofillBarInflater(AutofillBarHolder autofillState, View rootView, List autofillData, AutofillSelectionCallback autofillSelectionCallback) {
        this.autofillState = autofillState;
        this.rootView = rootView;
        this.autofillData = autofillData;
        this.callback = autofillSelectionCallback;
    }

    @Override
    public final void run() {
        // Inflate the autofill bar only on first use.
        if (this.autofillState.bar == null) {
            this.autofillState.bar = (InstantExperiencesAutofillBar) ((ViewStub) this.rootView.findViewById(R.id.instant_experiences_autofill_bar)).inflate();
        }
        // The item listener is given this runnable, which gives it access to the public holder,
        // data and callback fields above.
        this.autofillState.bar.showEntries(this.autofillData, new AutofillItemListener(this));
        this.autofillState.host.setShowing(true);
    }
}
