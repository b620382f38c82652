package app.ui;

// Links a page to the business profile: the page's id goes to the business info update, with the linked network's token
// where there is one; once saved, the profile names the page.
public final class PageLinkRequest {
    private PageLinkRequest() {
    }

    /** Links the page with its own token, else the linked network's; the page list's pick, which names no page. */
    public static void start(String pageId, String pageToken, String fbAccessToken, BaseFragment requester, UserSession session, PageLinkCallback callback) {
        linkPage(pageId, null, pageToken != null ? pageToken : fbAccessToken, requester, session.getUser(), callback);
    }

    public static void linkPage(String pageId, final String pageName, String accessToken, BaseFragment requester, final User user, final PageLinkCallback callback) {
        ApiRequestBuilder builder = new ApiRequestBuilder(null).configurePost().setResponseClass(UserInfoRequest.class).signBody()
                .path("accounts/update_business_info/").addParam("page_id", pageId);
        if (accessToken != null) {
            builder.addParam("fb_access_token", accessToken);
        }
        ApiRequest request = builder.build();
        request.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                user.facebookPageName = pageName;
                callback.onLoadingChanged();
            }

            @Override
            public void onFail(ApiError error) {
                callback.onPageSaveError(error.exception != null ? error.exception.getMessage() : null);
            }
        };
        CommentLoaderManager.load(requester.getContext(), requester, request);
    }
}
