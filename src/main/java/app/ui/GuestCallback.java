package app.ui;

// The answer to a request about a co-broadcast's guest; a failed one goes to onFailure.
public abstract class GuestCallback extends RequestCallback {
    public void onFailure(Exception e) {
    }

    @Override
    public void onFail(ApiError error) {
        onFailure(error.exception instanceof Exception ? (Exception) error.exception : new Exception(String.valueOf(error.response)));
    }
}
