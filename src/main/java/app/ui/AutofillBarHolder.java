package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dalnera.business.instantexperiences.ui.InstantExperiencesAutofillBar;

// The autofill bar of a page (inflated on first use), the handler it is shown on, and its place over the page (host).
public final class AutofillBarHolder {
    public InstantExperiencesAutofillBar bar;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Host host = new Host();
    public boolean showing;

    // The bar's place over the page: shown or hidden.
    public final class Host {
        public final void setShowing(boolean showing) {
            AutofillBarHolder.this.showing = showing;
            if (bar != null) {
                bar.setVisibility(showing ? View.VISIBLE : View.GONE);
            }
        }
    }
}
