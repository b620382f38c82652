package app.ui;

// What the viewers sheet may offer: the broadcast's role and features.
public interface ViewersSheetDelegate {
}
