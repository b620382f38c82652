package app.ui;

public class ComposerCallbacks {
}
