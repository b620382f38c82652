package app.ui;

// Told when hiding or showing the viewer's story to a user has been changed from a profile.
public interface BlockBottomSheetListener extends BlockResultListener {
}
