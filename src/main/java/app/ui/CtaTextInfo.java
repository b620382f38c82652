package app.ui;

/** Text and style of a call to action. */
public class CtaTextInfo {

    public String destination;

    public String linkUrl;

    public Boolean appLinkEnabled;

    public boolean isEnabled() {
        return this.linkUrl != null && !this.linkUrl.isEmpty();
    }
}
