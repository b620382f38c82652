package app.ui;

// The answer to a place's story request: the story goes to the screen's header, a failure to its error callback.
public final class StoryRequestCallback extends RequestCallback<LocationStoryResponse> {
    public final LocationDataSource dataSource;

    public StoryRequestCallback(LocationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onSuccess(LocationStoryResponse response) {
        this.dataSource.storyCallback.onStoryLoaded(response);
    }

    @Override
    public void onFail(ApiError error) {
        this.dataSource.errorCallback.onFail(error);
    }
}
