package app.ui;

// Which of the live screen's optional buttons show: the host gets camera switch, its face effects' button once they are
// ready, and invite with join requests' badge; a viewer the heart.
public final class ButtonOptions {
    public final boolean hasOptionsButton;
    public final boolean hasCameraSwitchButton;
    public final boolean hasInviteButton;
    public final boolean hasDirectShareButton;
    public final boolean hasHeartButton;
    public final boolean hasCameraMqButton;
    public final boolean hasSsiBroadcasterButton;

    public ButtonOptions(boolean hasOptionsButton, boolean hasCameraSwitchButton, boolean hasCameraMqButton, boolean hasDirectShareButton,
            boolean hasHeartButton, boolean hasSsiBroadcasterButton, boolean hasInviteButton) {
        this.hasOptionsButton = hasOptionsButton;
        this.hasCameraSwitchButton = hasCameraSwitchButton;
        this.hasInviteButton = hasInviteButton;
        this.hasDirectShareButton = hasDirectShareButton;
        this.hasHeartButton = hasHeartButton;
        this.hasCameraMqButton = hasCameraMqButton;
        this.hasSsiBroadcasterButton = hasSsiBroadcasterButton;
    }
}
