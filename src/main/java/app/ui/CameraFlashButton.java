/*
 * Wraps the flash button view. A fixed click listener forwards taps to a replaceable listener
 * field, and ViewAnimator shows or hides the view.
 */
package app.ui;

import android.view.View;

// The camera's flash button: shows or hides, and hands taps to its click listener.
public final class CameraFlashButton {
    public final View button;
    public View.OnClickListener clickListener;

    public CameraFlashButton(View button) {
        this.button = button;
        // Installed once. The field is read at tap time, so it can be set or swapped later, and
        // while it is null, taps do nothing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CameraFlashButton.this.clickListener != null) {
                    CameraFlashButton.this.clickListener.onClick(view);
                }
            }
        });
    }

    public final void setVisible(boolean visible) {
        if (visible) {
            ViewAnimator.setViewsVisible(true, this.button);
        } else {
            ViewAnimator.setViewsHidden(true, this.button);
        }
    }
}
