package app.ui;

import com.facebook.android.instantexperiences.autofill.model.FbAutofillData;

// A row of the autofill bar was tapped: its entry goes to the bar's selection callback.
public final class AutofillItemListener {
    public final AutofillBarInflater inflater;

    public AutofillItemListener(AutofillBarInflater inflater) {
        this.inflater = inflater;
    }

    public final void onItemSelected(FbAutofillData entry) {
        this.inflater.callback.onAutofillSelected(entry);
    }
}
