package app.ui;

import com.facebook.android.instantexperiences.autofill.model.FbAutofillData;

// The entry picked in the autofill bar fills the page's form, and the bar goes.
public final class AutofillDismissCallback implements AutofillSelectionCallback {
    public final AutofillResultCallback resultCallback;

    public AutofillDismissCallback(AutofillResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onAutofillSelected(FbAutofillData entry) {
        AutofillController controller = this.resultCallback.holder.controller;
        controller.barHolder.host.setShowing(false);
        controller.fill(this.resultCallback.bridgeCall, entry);
    }
}
