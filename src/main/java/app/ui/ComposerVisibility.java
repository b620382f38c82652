package app.ui;

// A feed post's inline composer as a swipe over the post shows, fades and resets it.
public interface ComposerVisibility extends SwipeListener {
    void show();

    void setAlpha(float alpha);

    void onReset();
}
