package app.ui;

// The answer to a place's business request: the business goes to the screen's list, a failure to its error callback.
public final class PlaceRequestCallback extends RequestCallback<BusinessPlaceResponse> {
    public final LocationDataSource dataSource;

    public PlaceRequestCallback(LocationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onSuccess(BusinessPlaceResponse response) {
        this.dataSource.placesCallback.onBusinessLoaded(response.user);
    }

    @Override
    public void onFail(ApiError error) {
        this.dataSource.errorCallback.onFail(error);
    }
}
