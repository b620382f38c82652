package app.ui;

import com.facebook.android.instantexperiences.autofill.model.FbAutofillData;

// Hears the autofill entry the user picked in the bar.
public interface AutofillSelectionCallback {
    void onAutofillSelected(FbAutofillData entry);
}
