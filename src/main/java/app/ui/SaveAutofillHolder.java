package app.ui;

import android.view.View;

import com.dalnera.business.instantexperiences.ui.InstantExperiencesSaveAutofillDialog;

// The "save autofill" dialog of a page (inflated on first use) and its place over the page (host).
public final class SaveAutofillHolder {
    public InstantExperiencesSaveAutofillDialog dialog;
    public final Host host = new Host();

    // The dialog's place over the page: shown or hidden.
    public final class Host {
        public final void setShowing(boolean showing) {
            if (dialog != null) {
                dialog.setVisibility(showing ? View.VISIBLE : View.GONE);
            }
        }
    }
}
