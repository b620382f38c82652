/*
 * Handles the result of an autofill data request that came from a JS bridge call. A null or empty
 * result hides the autofill bar host and logs a no-data event. Otherwise it logs that the dialog
 * was shown and checks whether any entry holds a value for the tag the page selected. It then
 * posts an AutofillBarInflater to the bar holder's handler and may schedule a delayed controller
 * task one second later. onSuccess casts its result to a list and routes it into
 * onAutofillDataReceived.
 */
package app.ui;

import android.view.ViewStub;

import com.facebook.android.instantexperiences.autofill.RequestAutofillJSBridgeCall;
import com.facebook.android.instantexperiences.autofill.model.BrowserExtensionsAutofillData;

import info.greensoft.igplus.R;

import java.util.List;

public final class AutofillResultCallback implements AutofillDataCallback {
    public final RequestAutofillJSBridgeCall bridgeCall;
    public final AutofillHost holder;
    public final String selectedTag;

    public AutofillResultCallback(AutofillHost autofillHost, RequestAutofillJSBridgeCall jsBridgeCall, String selectedTag) {
        this.holder = autofillHost;
        this.bridgeCall = jsBridgeCall;
        this.selectedTag = selectedTag;
    }

    @Override
    public final void onAutofillFailure(Throwable throwable) {
    }

    public final void onAutofillDataReceived(List autofillData) {
        if (autofillData == null || autofillData.isEmpty()) {
            this.holder.controller.barHolder.host.setShowing(false);
            AnalyticsEventBus.getInstance().logEvent(this.bridgeCall, AutofillEvent.AUTOFILL_NO_DATA, new AutofillNoDataListener(this));
            return;
        }
        AnalyticsEventBus.getInstance().logEvent(this.bridgeCall, AutofillEvent.AUTOFILL_DIALOG_SHOWN, new AutofillDialogShownListener(this));
        boolean isContainedInAutofillData = false;
        for (BrowserExtensionsAutofillData data : (List<BrowserExtensionsAutofillData>) autofillData) {
            // Reads the bridge call's selectedAutoCompleteTag parameter for each entry; the loop
            // stops at the first entry whose values map contains that key.
            if (data.getValues().containsKey((String) this.bridgeCall.getParam("selectedAutoCompleteTag"))) {
                isContainedInAutofillData = true;
                break;
            }
        }
        AutofillController controller = this.holder.controller;
        AutofillDismissCallback dismissCallback = new AutofillDismissCallback(this);
        ViewStub stub = (ViewStub) controller.mView.findViewById(R.id.instant_experiences_autofill_bar);
        AutofillBarHolder barHolder = controller.barHolder;
        // Show the autofill bar on the holder's handler thread.
        HandlerUtil.post(barHolder.handler, new AutofillBarInflater(barHolder, stub, autofillData, dismissCallback), 1553844216);
        // The flag computed above is passed to needsDelayedUpdate, which decides whether the
        // follow-up task runs.
        if (AutofillController.needsDelayedUpdate(controller, isContainedInAutofillData)) {
            // 1000L is the delay in milliseconds for View.postDelayed.
            controller.mView.postDelayed(new AutofillDelayedTask(controller), 1000L);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        onAutofillDataReceived((List) result);
    }
}
