package app.ui;

// The answer to a place's info request: the place goes to the screen, a failure to its error callback.
public final class InfoRequestCallback extends RequestCallback<LocationInfoResponse> {
    public final LocationDataSource dataSource;

    public InfoRequestCallback(LocationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onSuccess(LocationInfoResponse response) {
        this.dataSource.infoCallback.onVenueLoaded(response.venue);
    }

    @Override
    public void onFail(ApiError error) {
        this.dataSource.errorCallback.onFail(error);
    }
}
