package app.ui;

// Hands a page of GIF search results to the sticker search panel, for the query that was current when it was asked for.
public final class SearchRequestCallback extends RequestCallback<Object> {
    private final StickerSearchPanel panel;
    private String query;

    public SearchRequestCallback(StickerSearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onStart() {
        this.query = this.panel.searchQuery;
    }

    @Override
    public void onSuccess(Object result) {
        GifSearchResponse response = (GifSearchResponse) result;
        this.panel.updateSearchResults(response.getItems(), this.query, !response.hasMore, false);
    }

    @Override
    public void onFail(ApiError error) {
        if (CommentPinHelper.isSame(this.query, this.panel.searchQuery)) {
            StickerSearchPanel.setLoadingState(this.panel, false);
        }
    }
}
