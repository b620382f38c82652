package app.ui;

public class UgcEditMode {
}
