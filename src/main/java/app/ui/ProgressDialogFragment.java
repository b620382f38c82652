package app.ui;

/** ProgressDialogFragment. */
public class ProgressDialogFragment {
}
