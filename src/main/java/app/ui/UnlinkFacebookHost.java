package app.ui;

import java.util.List;

/**
 * The linked network's contacts screen, which no file holds: its contacts, its loading state and the
 * session its unlink goes out for. Nothing makes it, as no account is linked (the network's sign-in isn't rebuilt).
 */
public abstract class UnlinkFacebookHost extends BaseFragment {
    public List contacts;
    public boolean loading;
    public UserSession session;

    // Shows the contacts again.
    public static void refresh(UnlinkFacebookHost host) {
        if (host.getListAdapter() instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) host.getListAdapter()).notifyDataSetChanged();
        }
    }

    // Unlinks the network (fb/disconnect/); its answer is the contacts left.
    public static void unlink(UnlinkFacebookHost host) {
        ApiRequest request = new ApiRequestBuilder(host.session).configurePost().path("fb/disconnect/").responseType(InsIds.class).build();
        request.callback = new UnlinkFacebookCallback(host);
        RequestExecutor.execute(request);
    }
}
