package app.ui;

public class ComposerDraftState {
}
