package app.ui;

// A story viewer page's holder whose overlay fades with the viewer's drag.
public interface ReelItemHolder {
    void setOverlayAlpha(float alpha);
}
