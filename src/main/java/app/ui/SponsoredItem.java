package app.ui;

import android.content.Context;

// One item of a story reel, organic or sponsored: its media, owner, audience and ad details.
public class SponsoredItem {
    public String id;
    public User owner;
    public User user;
    public Media media;
    public Media feedItem;
    public MediaType mediaType;
    public FavoritesGroup audience;
    public boolean inHighlight;
    public boolean sponsored;
    public boolean video;
    public boolean longVideo;
    public boolean broadcastItem;
    public boolean remote;
    public boolean reshareable = true;
    public boolean businessPartner;
    public boolean musicOverlay;
    public boolean showBanner;
    public float aspectRatio = 9.0f / 16.0f;
    public String imageUrl;
    public String fallbackUrl;
    public String previewUrl;
    public String miniPreviewPayload;
    public String headerText;
    public String overlayText;
    public String ctaText;
    public String footerText;
    public String politicalBanner;
    public String politicalLabel;

    public String getId() {
        return this.id;
    }

    public FavoritesGroup getAudience() {
        return this.audience;
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public String getImageUrl(Context context) {
        return this.imageUrl;
    }

    public String getPreviewUrl(Context context) {
        return this.previewUrl != null ? this.previewUrl : this.imageUrl;
    }

    public String getFallbackUrl() {
        return this.fallbackUrl;
    }

    public String getMiniPreviewPayload() {
        return this.miniPreviewPayload;
    }

    public String getProfilePicUrl() {
        return this.owner == null ? null : this.owner.getProfilePicUrl();
    }

    public String getHeaderText() {
        return this.headerText;
    }

    public String getOverlayText() {
        return this.overlayText;
    }

    public String getPoliticalBanner() {
        return this.politicalBanner;
    }

    public String getPoliticalLabel() {
        return this.politicalLabel;
    }

    public boolean isEmpty() {
        return this.media == null && this.imageUrl == null;
    }

    public boolean hasMedia() {
        return this.media != null;
    }

    public boolean isVideo() {
        return this.video;
    }

    public boolean isLongVideo() {
        return this.video && this.longVideo;
    }

    public boolean isBroadcast() {
        return this.broadcastItem;
    }

    public boolean isRemote() {
        return this.remote;
    }

    public boolean isSponsored() {
        return this.sponsored;
    }

    public boolean isSponsoredFor(UserSession session) {
        return this.sponsored && (this.owner == null || !this.owner.equals(session.getUser()));
    }

    public boolean canReshare() {
        return this.reshareable && !this.sponsored;
    }

    public boolean hasBusinessPartner() {
        return this.businessPartner;
    }

    public boolean hasMusicOverlay() {
        return this.musicOverlay;
    }

    public boolean hasCta() {
        return this.ctaText != null && !this.ctaText.isEmpty();
    }

    public boolean hasFooter() {
        return this.footerText != null && !this.footerText.isEmpty();
    }

    public boolean shouldShowBanner() {
        return this.showBanner;
    }
}
