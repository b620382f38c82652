package app.ui;

// What a carousel's photo pages ask their screen: taps, tags, gating (the feed's media delegate).
public interface ImageStubSource extends MediaActionsDelegate {
}
