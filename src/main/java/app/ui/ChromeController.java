package app.ui;

// Hides the story viewer's transient chrome with its other overlays (dismissOverlays). The viewer builds no such chrome, so
// there is nothing to hide: a page's own chrome (header, progress, reply bar) follows the hold's spring alone
// (ReelViewerHolder.setChromeAlpha).
public final class ChromeController {
    public void hide(boolean animate) {
    }
}
