package app.ui;

// What a grid video cell shows over its video: header and subheader, the context badge, the avatar badge and which marks are on.
public class VideoItemInfo {
    public String zeroRatingText;
    public String subheader;
    public String header;
    public boolean showBlinkingImage;
    public boolean showOverlay;
    public String badgeText;
    public int badgeColor;
    public int badgeIcon;
}
