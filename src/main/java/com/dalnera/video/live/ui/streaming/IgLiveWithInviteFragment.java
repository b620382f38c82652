package com.dalnera.video.live.ui.streaming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.ui.ApiRequest;
import app.ui.ApiRequestBuilder;
import app.ui.ApiResponse;
import app.ui.BaseFragment;
import app.ui.CommentAction;
import app.ui.InviteCallback;
import app.ui.InviteListAdapter;
import app.ui.InviteSheet;
import app.ui.LiveHostPanel;
import app.ui.ProductListResponse;
import app.ui.RequestCallback;
import app.ui.User;

import info.greensoft.igplus.R;

/**
 * The host's list of people to go live with, over the live screen: those who asked to join, the viewers, then the
 * suggested. The host picks one and invites them through the panel's invite sheet (live/<id>/invite/).
 */
public final class IgLiveWithInviteFragment extends BaseFragment {
    public LiveHostPanel panel;
    public InviteListAdapter adapter;
    private View emptyView;

    // Opens the list over the host's live screen; its invite sheet is the panel's.
    public static void show(LiveHostPanel panel) {
        IgLiveWithInviteFragment fragment = new IgLiveWithInviteFragment();
        fragment.panel = panel;
        panel.mediaSource = new InviteSheet(panel.fragment.getActivity());
        panel.fragment.getFragmentManager().beginTransaction().add(panel.fragment.getId(), fragment).addToBackStack(null).commit();
    }

    @Override
    public String getModuleName() {
        return "live_with_invite";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.iglive_invite_list, container, false);
        this.emptyView = view.findViewById(R.id.iglive_invite_empty);
        this.adapter = new InviteListAdapter(getContext(), this);
        ((ListView) view.findViewById(R.id.iglive_invite_list)).setAdapter(this.adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load("live/%s/get_join_requests/", true);
        load("live/%s/get_viewer_list/", false);
    }

    private void load(String path, final boolean joinRequests) {
        ApiRequest request = new ApiRequestBuilder(this.panel.account).path(path, broadcastId()).setResponseParser(ProductListResponse.class)
                .disableCache().build();
        request.callback = new RequestCallback<ProductListResponse>() {
            @Override
            public void onSuccess(ProductListResponse response) {
                (joinRequests ? adapter.joinRequests : adapter.viewers).addAll(response.getItems());
                adapter.initialized = true;
                refreshList();
            }
        };
        schedule(request);
    }

    private String broadcastId() {
        return this.panel.broadcastController.session.broadcastId;
    }

    // Lists the people again, with the footer's invite button usable while one is picked.
    public final void refreshList() {
        InviteListAdapter.pruneSelected(this.adapter);
        this.adapter.pendingSelections.enabled = !this.adapter.selected.isEmpty();
        this.adapter.updateList(false);
    }

    // How many people the list shows: with none, it says there is no one to invite.
    public final void d(int listed, int eligible, int viewers, int joinRequests) {
        this.emptyView.setVisibility(listed == 0 ? View.VISIBLE : View.GONE);
    }

    // The footer's invite button: the panel's invite sheet asks the host to confirm, and a confirmed invite is sent.
    public final void invitePicked(View anchor) {
        if (this.adapter.selected.isEmpty()) {
            return;
        }
        final User invitee = (User) this.adapter.selected.iterator().next();
        this.panel.mediaSource.bindInviteSheet(anchor, this.panel.account.getUser(), invitee, new InviteCallback() {
            @Override
            public void onInviteConfirmed() {
                sendInvite(invitee);
            }

            @Override
            public void onInviteCancelled() {
            }
        }, this.adapter.joinRequests.contains(invitee));
    }

    private void sendInvite(final User invitee) {
        ApiRequest request = new ApiRequestBuilder(this.panel.account).configurePost().path("live/%s/" + CommentAction.INVITE.path + "/", broadcastId())
                .addParam("invitee_id", invitee.getId()).setResponseParser(ApiResponse.class).disableCache().build();
        request.callback = new RequestCallback<ApiResponse>() {
            @Override
            public void onStart() {
                adapter.sessionCallbacks.visible = true;
                refreshList();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                adapter.invited.add(invitee);
                adapter.selected.remove(invitee);
            }

            @Override
            public void onFinish() {
                adapter.sessionCallbacks.visible = false;
                refreshList();
            }
        };
        schedule(request);
    }
}
