/*
 * Holds the lazily inflated co-broadcast progress layout together with its error view and its host
 * and guest spinners. inflateSpinners fills the three view fields from the stub. hideSpinners
 * relies on those fields being filled and acts only once the stub reports inflated.
 */
package app.ui;

import android.view.View;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

public final class CoBroadcastSpinnerHolder {
    public View errorView;
    public GradientSpinner guestSpinner;
    public GradientSpinner hostSpinner;
    private LazyViewStub stub;

    public CoBroadcastSpinnerHolder(LazyViewStub stub) {
        this.stub = stub;
    }

    public final void hideSpinners() {
        if (this.stub.isInflated()) {
            this.guestSpinner.stopSpinning();
            this.hostSpinner.stopSpinning();
            ViewAnimator.setViewsHidden(false, this.errorView);
        }
    }

    public static void inflateSpinners(CoBroadcastSpinnerHolder spinnerHolder) {
        if (!spinnerHolder.stub.isInflated()) {
            // The spinners are searched inside the error view rather than the stub root, so both
            // must be descendants of it.
            spinnerHolder.errorView = spinnerHolder.stub.getView().findViewById(R.id.iglive_livewith_error);
            spinnerHolder.hostSpinner =
                    (GradientSpinner) spinnerHolder.errorView.findViewById(R.id.iglive_livewith_host_spinner);
            spinnerHolder.guestSpinner =
                    (GradientSpinner) spinnerHolder.errorView.findViewById(R.id.iglive_livewith_guest_spinner);
        }
    }
}
