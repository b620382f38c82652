package app.ui;

public class ComposerClickListener {
}
