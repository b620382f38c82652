package app.ui;

// What a carousel's video pages ask their screen: taps, video tags, watch-and-more, gating.
public interface VideoStubSource extends MediaActionsDelegate {
}
