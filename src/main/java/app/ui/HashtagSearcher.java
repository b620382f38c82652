package app.ui;

/** Looks the hashtag being typed up with the backend's hashtag search and offers what it finds as suggestions. */
public final class HashtagSearcher {
    private final UserSession session;
    private final HashtagStickerController controller;
    public String query = "";

    public HashtagSearcher(UserSession session, HashtagStickerController controller) {
        this.session = session;
        this.controller = controller;
    }

    public void search(final String query) {
        this.query = query;
        ApiRequestBuilder builder = HashtagRequestFactory.buildSearch(new ApiRequestBuilder(this.session), query, 10, null, null);
        builder.setResponseClass(HashtagSearchResponse.class);
        ApiRequest request = builder.build();
        request.callback = new RequestCallback<HashtagSearchResponse>() {
            @Override
            public void onSuccess(HashtagSearchResponse response) {
                // A later query replaces an earlier one's answer.
                if (query.equals(HashtagSearcher.this.query)) {
                    HashtagSearcher.this.controller.suggestionsAdapter.addHashtags(response.getHashtags());
                    HashtagSearcher.this.controller.setSuggestionsVisible(false);
                }
            }
        };
        RequestExecutor.execute(request);
    }
}
