package app.ui;

// A request callback whose failure arrives as onFailure.
public class ResponseCallback extends RequestCallback<Object> {
    @Override
    public void onFail(ApiError error) {
        onFailure(error);
    }

    public void onFailure(ApiError error) {
    }
}
