package app.ui;

// Builds the request that asks the backend for a post's share link for one share target.
public final class ShareLinkRequests {
    private ShareLinkRequests() {
    }

    public static ApiTask create(UserSession session, String permalink, ShareOption option) {
        return new ApiRequestBuilder(session)
                .setPath("media/share_link/")
                .addParam("permalink", permalink)
                .addParam("share_to_app", option.appName)
                .setResponseType(ShareLinkResponse.class)
                .build();
    }
}
