package app.ui;

// The photos of you switch: on, tags of the viewer are added to their profile at once; off, each waits for their approval.
// The choice goes to the backend, and the account takes it once saved.
public final class AddAutomaticallyListener implements FavoritesToggleListener {
    public final PeopleTaggingOptionsFragment fragment;

    public AddAutomaticallyListener(PeopleTaggingOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onToggle(final boolean addAutomatically) {
        final User user = this.fragment.mUserSession.getCurrentUser();
        ApiRequestBuilder builder = new ApiRequestBuilder(this.fragment.mUserSession).configurePost();
        builder.path = "usertags/review_preference/";
        ApiRequest request = builder.addParam("enabled", addAutomatically ? "0" : "1").build();
        request.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                user.manualTagApproval = !addAutomatically;
            }
        };
        RequestExecutor.execute(request);
        return true;
    }
}
