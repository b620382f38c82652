package app.ui;

// The inline comment composer button under a feed post, shown and faded by the row as its state changes.
public interface ComposerButtonView {
    void show();

    void setButtonAlpha(float alpha);

    void reset();
}
