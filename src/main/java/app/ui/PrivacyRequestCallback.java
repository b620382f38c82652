package app.ui;

// The privacy request's first callback; the request hands its answer to the PrivacyUpdateCallback set on it after it is built.
public final class PrivacyRequestCallback extends RequestCallback {
    public final UserOptionsFragment fragment;

    public PrivacyRequestCallback(UserOptionsFragment fragment) {
        this.fragment = fragment;
    }
}
