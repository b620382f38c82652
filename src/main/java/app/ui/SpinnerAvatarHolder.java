package app.ui;

import android.view.View;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

// A tray item's avatar with the story ring around it.
public interface SpinnerAvatarHolder {
    GradientSpinner getSpinner();

    View getAvatarView();

    default GradientSpinner getGradientSpinner() {
        return getSpinner();
    }

    default View getSpinnerContainer() {
        return (View) getSpinner().getParent();
    }
}
