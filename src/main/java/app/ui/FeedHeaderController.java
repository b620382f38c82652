package app.ui;

// A feed's header unit (megaphone or interstitial) of one header type, attached when the feed's list exists.
public final class FeedHeaderController {
    public final HeaderController controller;
    public final FeedHeaderType type;

    public FeedHeaderController(HeaderController controller, FeedHeaderType type) {
        this.controller = controller;
        this.type = type;
    }

    public void attach() {
        this.controller.refresh();
    }
}
