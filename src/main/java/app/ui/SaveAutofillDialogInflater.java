/*
 * Shows the dialog that offers to save autofill data. On run it inflates the dialog from its view
 * stub once and keeps it in the shared holder. It gathers every entry's keys into one sorted,
 * comma-separated id string and lists each entry's display string in the dialog. It then attaches
 * a submit listener that carries the id string, marks the host as showing, and logs a
 * save-dialog-shown event with the same string.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.facebook.android.instantexperiences.autofill.model.BrowserExtensionsAutofillData;
import com.facebook.android.instantexperiences.autofill.model.FbAutofillData;
import com.dalnera.business.instantexperiences.IGInstantExperiencesParameters;
import com.dalnera.business.instantexperiences.ui.InstantExperiencesSaveAutofillDialog;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SaveAutofillDialogInflater implements Runnable {
    public final List autofillData;
    public final SaveAutofillHolder controller;
    public final IGInstantExperiencesParameters parameters;
    public final View rootView;

    public SaveAutofillDialogInflater(SaveAutofillHolder saveAutofillController, View rootView, List autofillData, IGInstantExperiencesParameters parameters) {
        this.controller = saveAutofillController;
        this.rootView = rootView;
        this.autofillData = autofillData;
        this.parameters = parameters;
    }

    @Override
    public final void run() {
        if (this.controller.dialog == null) {
            ViewStub stub = (ViewStub) this.rootView.findViewById(R.id.instant_experiences_save_autofill_dialog);
            // The layout is set on the stub before inflating, because a ViewStub inflates the
            // layout resource it holds at that moment.
            stub.setLayoutResource(R.layout.instant_experiences_autofill_save_dialog);
            this.controller.dialog = (InstantExperiencesSaveAutofillDialog) stub.inflate();
        }
        List data = this.autofillData;
        // A set, so a key shared by several entries appears only once in the id string.
        Set autofillIds = new HashSet();
        for (FbAutofillData item : (List<FbAutofillData>) data) {
            autofillIds.addAll(item.getValues().keySet());
        }
        // Sorted, comma-joined keys of all autofill entries.
        String[] autofillIdArray = (String[]) autofillIds.toArray(new String[autofillIds.size()]);
        // Sorting makes the string independent of entry and set order. For example, keys name and
        // email spread over two entries always give "email,name".
        Arrays.sort(autofillIdArray);
        String autofillIdString = TextUtils.join(",", autofillIdArray);
        SaveAutofillDialog dialog = this.controller.dialog;
        SaveAutofillSubmitListener submitListener = new SaveAutofillSubmitListener(this, autofillIdString);
        List detailData = this.autofillData;
        List autofillDialogDetailItems = new ArrayList(detailData.size());
        for (FbAutofillData autofillDialogDetailItem : (List<FbAutofillData>) detailData) {
            // Each entry is cast to BrowserExtensionsAutofillData to read its display string.
            autofillDialogDetailItems.add(((BrowserExtensionsAutofillData) autofillDialogDetailItem).getDisplayString());
        }
        dialog.setDetailItems(autofillDialogDetailItems);
        dialog.submitListener = submitListener;
        this.controller.host.setShowing(true);
        AnalyticsEventBus.getInstance().logParametersEvent(this.parameters, AutofillEvent.SAVE_AUTOFILL_DIALOG_SHOWN, new SaveAutofillShownListener(this, autofillIdString));
    }
}
