package app.ui;

// The answer type that business/branded_content/news/inbox/ is parsed into.
public final class BrandedContentInboxResponse extends BrandedContentInboxResult {
}
