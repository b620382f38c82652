package app.ui;

import com.dalnera.simplewebview.SimpleWebViewActivity;

// Carries out what the home feed's megaphones ask for: their buttons' actions and their self-update links, and logs both.
public final class FeedItemHandler {
    public final UserSession session;
    public final BaseFragment fragment;
    public final ListAdapterHelper findFriendsHelper;

    // The order the feed is shown in, as its sort control last set it.
    public SortOrder sortOrder = SortOrder.NOT_SET;

    public FeedItemHandler(UserSession session, BaseFragment fragment, ListAdapterHelper findFriendsHelper) {
        this.session = session;
        this.fragment = fragment;
        this.findFriendsHelper = findFriendsHelper;
    }

    public void handleAction(FeedItem item, MegaphoneButton button, MegaphoneSurface surface) {
        MegaphoneLogger.log(session, item, button.buttonAction == ButtonAction.CANCEL ? MegaphoneAction.DISMISSED : MegaphoneAction.CLICKED, surface);
        if ("find_friends".equals(button.action) || "connect_contacts".equals(button.action)) {
            findFriendsHelper.launch(FindFriendsEntryPoint.MEGAPHONE);
        } else if (button.url != null && fragment.getActivity() != null) {
            openUrl(button.url, button.text);
        }
    }

    public void handleUpdate(FeedItem item, MegaphoneSurface surface) {
        MegaphoneLogger.log(session, item, MegaphoneAction.CLICKED, surface);
        if (item.ctaText != null && item.payload instanceof String && fragment.getActivity() != null) {
            openUrl((String) item.payload, item.ctaText);
        }
    }

    // The sort control's pick for the feed its key names (the home feed has one order, as the backend sends it).
    public void applySortOrder(Object feedKey, SortOrder order) {
        this.sortOrder = order;
    }

    private void openUrl(String url, String title) {
        WebViewConfigBuilder builder = new WebViewConfigBuilder(UrlUtils.normalize(url));
        builder.title = title;
        SimpleWebViewActivity.start(fragment.getActivity(), session.userId, builder.build());
    }
}
