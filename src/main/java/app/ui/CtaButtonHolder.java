package app.ui;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

// The view of the product page's call-to-action button.
public final class CtaButtonHolder {
    public ProgressButton button;
}
