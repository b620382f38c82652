package app.ui;

// The page list's fetch of the pages the account administers: the pages, an empty answer or the error go to the list.
public final class AdminAccessCallback extends RequestCallback<PageListResponse> {
    private final BusinessPageListFragment fragment;

    public AdminAccessCallback(BusinessPageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PageListResponse response) {
        if (this.fragment.getView() == null) {
            return;
        }
        if (response == null || response.payload == null || response.payload.pages == null) {
            BusinessPageListFragment.onEmptyPageResponse(this.fragment);
        } else {
            BusinessPageListFragment.onPagesLoaded(this.fragment, response);
        }
    }

    @Override
    public void onFail(ApiError error) {
        if (this.fragment.getView() != null) {
            BusinessPageListFragment.onPageFetchError(this.fragment, error);
        }
    }

    @Override
    public void onFinish() {
        ListProgressBar.setProgressVisible(false, this.fragment.getView());
    }
}
