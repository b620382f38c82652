package app.ui;

import android.view.View;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

// A consent step's button: its label, whether it may be pressed yet, and its spinner while the step's request is out.
public final class ConsentButtonBinder implements LifecycleListener {
    public final ProgressButton button;
    public boolean enabled;

    public ConsentButtonBinder(ProgressButton button, String text, boolean enabled, View.OnClickListener listener) {
        this.button = button;
        this.enabled = enabled;
        if (text != null && !text.isEmpty()) {
            button.setText(text);
        }
        button.setEnabled(enabled);
        button.setOnClickListener(listener);
    }

    public void startLoading() {
        this.button.setShowProgressBar(true);
        this.button.setEnabled(false);
    }

    public void stopLoading() {
        this.button.setShowProgressBar(false);
        this.button.setEnabled(this.enabled);
    }
}
