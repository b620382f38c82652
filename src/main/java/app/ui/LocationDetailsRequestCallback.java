package app.ui;

// The answer to a place's details request: the about page goes to the screen, a failure to its error callback.
public final class LocationDetailsRequestCallback extends RequestCallback<LocationDetailsResponse> {
    public final LocationDataSource dataSource;

    public LocationDetailsRequestCallback(LocationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onSuccess(LocationDetailsResponse response) {
        this.dataSource.pageInfoCallback.onPageInfoLoaded(response.pageInfo);
    }

    @Override
    public void onFail(ApiError error) {
        this.dataSource.errorCallback.onFail(error);
    }
}
