package app.ui;

public class ComposerEditorActionListener {
}
