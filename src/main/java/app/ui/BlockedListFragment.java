/*
 * onCreate creates the row and adapter, then schedules the users/blocked_list/ request. Its
 * callback replaces the adapter's items with one model per blocked user and refreshes the list.
 * The adapter is attached once the view exists, and row taps return through onBlockedUserClicked,
 * which swaps this screen for the user's profile.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

/**
 * The accounts the viewer has blocked (users/blocked_list/), one BlockedListRow each; a tapped row opens that
 * account's profile, where it can be unblocked. Settings' blocked accounts row opens it.
 */
public final class BlockedListFragment extends ListViewFragment implements BlockedListListener, ActionBarConfigurator {
    private UserSession userSession;
    public BaseSectionAdapter adapter;
    private BlockedListRow row;

    @Override
    public final String getModuleName() {
        return "blocked_list";
    }

    @Override
    public final void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setTitleRes(R.string.gdpr_blocked_accounts);
        actionBar.setBackButtonVisible(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is read from the arguments here because the request below is built from it.
        this.userSession = SessionFactory.fromArguments(this.mArguments);
        this.row = new BlockedListRow(getContext(), this);
        this.adapter = new BaseSectionAdapter() {
        };
        // The row is registered before any model refers to it.
        this.adapter.init(this.row);
        ApiRequest request = new ApiRequestBuilder(this.userSession).path("users/blocked_list/").responseType(BlockedListResponse.class).build();
        request.callback = new RequestCallback<BlockedListResponse>() {
            @Override
            public void onSuccess(BlockedListResponse response) {
                // Clearing first means a repeated response replaces the rows instead of adding
                // them twice.
                adapter.clearItems();
                for (BlockedUserItem item : response.blockedList) {
                    adapter.addModel(item, row);
                }
                adapter.updateListView();
            }
        };
        // The request runs through this fragment's loader manager.
        TaskScheduler.schedule(getContext(), getLoaderManager(), request);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_listview_with_progress, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter built in onCreate is attached once the list view from
        // layout_listview_with_progress exists.
        setListAdapter(this.adapter);
    }

    @Override
    public final void onBlockedUserClicked(BlockedUserItem item) {
        // The profile link records "blocked_list" as the module the user came from.
        ProfileLinkBuilder link = ProfileLinkBuilder.create(this.userSession, item.userId, getModuleName());
        FragmentNavigator navigator = new FragmentNavigator(getActivity());
        navigator.fragment = BaseTagProvider.instance.getFactory().createProfileFragment(link.build());
        navigator.replace();
    }
}
