package app.ui;

// A page of the branded content inbox: its stories, cursor and whether more follow, read as a feed page.
public class BrandedContentInboxResult extends FeedResponse {
}
