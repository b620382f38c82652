package com.dalnera.reels.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.ui.AnalyticsModule;
import app.ui.ApiRequest;
import app.ui.ApiRequestBuilder;
import app.ui.BroadcastCache;
import app.ui.ContentFragment;
import app.ui.FacebookShareCallback;
import app.ui.ReelItem;
import app.ui.ReelModel;
import app.ui.ReelOptionsDialog;
import app.ui.RequestCallback;
import app.ui.SessionFactory;
import app.ui.UserRowItem;
import app.ui.UserSearchResponse;
import app.ui.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

// The dashboard of one's own story, opened from the story viewer: the people who saw the item it opens on.
public class ReelDashboardFragment extends ContentFragment {
    public UserSession userSession;
    public final AnalyticsModule analyticsModule = this;
    public FacebookShareCallback shareController;
    public final HashMap uploadListeners = new HashMap<>();
    private ArrayAdapter<String> viewersAdapter;

    @Override
    public String getModuleName() {
        return "reel_dashboard";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = SessionFactory.fromArguments(this.mArguments);
        if (this.userSession == null && !SessionFactory.getSessions().isEmpty()) {
            this.userSession = SessionFactory.getSessions().get(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewersAdapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1);
        setListAdapter(this.viewersAdapter);
        super.onViewCreated(view, savedInstanceState);
        ReelItem item = getStartingItem();
        if (item != null) {
            loadViewers(this, item.getId(), null, new RequestCallback<UserSearchResponse>() {
                @Override
                public void onSuccess(UserSearchResponse response) {
                    for (UserRowItem row : response.getUsers()) {
                        ReelDashboardFragment.this.viewersAdapter.add(row.user.getUsername());
                    }
                }
            });
        }
    }

    private ReelItem getStartingItem() {
        if (this.userSession == null || this.mArguments == null) {
            return null;
        }
        ReelModel reel = BroadcastCache.getInstance(this.userSession).getReel(this.mArguments.getString("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_REEL_ID"));
        if (reel == null) {
            return null;
        }
        Set filter = (Set) this.mArguments.getSerializable("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_REEL_ITEMS_FILTER");
        List<ReelItem> items = new ArrayList<>();
        for (ReelItem item : reel.getItems()) {
            if (filter == null || filter.isEmpty() || filter.contains(item.getId())) {
                items.add(item);
            }
        }
        int index = this.mArguments.getInt("ReelDashboardFragment.ARGUMENTS_KEY_EXTRA_STARTING_INDEX");
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public static void loadViewers(ReelDashboardFragment fragment, String mediaId, String maxId, RequestCallback callback) {
        ApiRequestBuilder builder = new ApiRequestBuilder(fragment.userSession).path("media/%s/list_reel_media_viewer/", mediaId);
        if (maxId != null) {
            builder.addParam("max_id", maxId);
        }
        ApiRequest request = builder.responseType(UserSearchResponse.class).build();
        request.callback = callback;
        fragment.schedule(request);
    }

    public static void promptShareToFacebook(ReelDashboardFragment fragment, ReelItem item) {
        ReelOptionsDialog.showShareToFacebookDialog(item, fragment.getActivity(), null, fragment.shareController);
    }
}
