package app.ui;

public class CtaTextInfo {

    public String destination;

    public String linkUrl;

    public Boolean appLinkEnabled;
}
