package app.ui;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import android.view.View;

// A row part that shows a profile picture.
public interface AvatarHolder {
    View getAvatarView();

    default GradientSpinner getRingSpinner() {
        return getSeenSpinner();
    }

    default GradientSpinner getSeenSpinner() {
        return null;
    }
}
