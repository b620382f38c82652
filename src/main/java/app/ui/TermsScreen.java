package app.ui;

// A sheet of the terms flow: its button row, whether it may be dismissed and its height.
public interface TermsScreen {
    ButtonLayout getTermsButtonLayout();

    boolean isCancelable();

    int getPreferredHeight();
}
