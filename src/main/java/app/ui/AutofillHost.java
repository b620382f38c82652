package app.ui;

// The page that asked for autofill, through its autofill controller.
public final class AutofillHost {
    public final AutofillController controller;

    public AutofillHost(AutofillController controller) {
        this.controller = controller;
    }
}
