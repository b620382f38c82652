package app.ui;

public class ComposerTextWatcher {
}
