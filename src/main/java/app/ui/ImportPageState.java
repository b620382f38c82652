package app.ui;

// SKELETON
public class ImportPageState {
}
