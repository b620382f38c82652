package app.ui;

// Hides a story question's answer composer (after its "sent" label has shown).
public final class HideComposerRunnable implements Runnable {
    private final QuestionResponseComposer composer;

    public HideComposerRunnable(QuestionResponseComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void run() {
        this.composer.hideComposer();
    }
}
