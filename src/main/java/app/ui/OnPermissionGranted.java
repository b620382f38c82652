package app.ui;

/** Runs what waited for a permission once it is granted. */
public interface OnPermissionGranted {
    void onGranted();
}
