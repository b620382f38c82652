package app.ui;

import android.net.Uri;

// What a post's share carries: its link and, unless only the link is shared, a screenshot of the post.
public final class ShareContent {
    public final String link;
    public final Uri screenshotUri;
    public final boolean permalinkOnly;
    public final String url;
    public final Uri imageUri;

    public ShareContent(String link, Uri screenshotUri, boolean permalinkOnly) {
        this.link = link;
        this.screenshotUri = screenshotUri;
        this.permalinkOnly = permalinkOnly;
        this.url = link;
        this.imageUri = screenshotUri;
    }
}
