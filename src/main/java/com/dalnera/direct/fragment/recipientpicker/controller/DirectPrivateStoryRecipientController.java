package com.dalnera.direct.fragment.recipientpicker.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.pendingmedia.model.PendingRecipient;

import app.ui.ActionBarHelper;
import app.ui.BaseFragment;
import app.ui.MediaAudience;
import app.ui.RecipientPickerAdapter;
import app.ui.RecipientRowItem;
import app.ui.RecipientSearchController;
import app.ui.RecipientSearchListener;
import app.ui.RecipientSearchResults;
import app.ui.RecipientsSelection;
import app.ui.SessionFactory;
import app.ui.UserSession;
import app.ui.ViewUtils;
import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The story audience picker's controller: lists the people the viewer messages most (direct_v2/ranked_recipients/),
 * each with a check box, and on Done returns the ticked ones to the camera that opened the picker as the story's
 * share targets, with the story target it was given.
 */
public final class DirectPrivateStoryRecipientController extends RecipientsSelection implements RecipientSearchListener {
    public static final String USER_STORY_TARGET = "DirectPrivateStoryRecipientController.USER_STORY_TARGET";

    private final BaseFragment fragment;
    private final boolean halfSheet;
    private final boolean oneTapSend;
    private final Map<PendingRecipient, DirectShareTarget> targets = new LinkedHashMap<>();
    private UserSession session;
    private MediaAudience storyTarget;
    private RecipientSearchController search;
    public RecipientPickerAdapter adapter;
    public BaseFragment K;
    public ListView mListView;
    /** Hears the ranked recipients while the picker is started. */
    public final Listening J = new Listening();

    public DirectPrivateStoryRecipientController(BaseFragment fragment, boolean halfSheet, boolean oneTapSend) {
        this.fragment = fragment;
        this.halfSheet = halfSheet;
        this.oneTapSend = oneTapSend;
    }

    /** The action bar: "Send to", with close (or back) and Done, which returns the ticked people. */
    public final void A(ActionBarHelper actionBar) {
        View.OnClickListener done = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        };
        if (this.halfSheet) {
            actionBar.setupCloseButton(R.string.send_to_direct, done);
        } else {
            actionBar.setupNextButton(R.string.send_to_direct, done);
        }
    }

    /** The picker opens no screen for a result of its own. */
    public final void C(int requestCode, int resultCode, Intent intent) {
    }

    /** Created: asks the backend for the ranked recipients. */
    public final void E() {
        this.session = SessionFactory.getSession(this.fragment.mArguments);
        this.storyTarget = (MediaAudience) this.fragment.mArguments.getSerializable(USER_STORY_TARGET);
        this.adapter = new RecipientPickerAdapter(this.fragment.getContext(), this);
        this.search = new RecipientSearchController(this.session, "story_audience");
        this.search.loadRanked(this.fragment.getContext(), "reshare", false);
    }

    public final void F() {
        this.mListView = null;
    }

    public final void H() {
        if (this.fragment.mView != null) {
            ViewUtils.hideSoftInput(this.fragment.mView);
        }
    }

    public final void I() {
        this.search.setListener(this);
        onSearchStateChanged(this.search);
    }

    /** The view is made: the list fills the sheet's recipients container. */
    public final void J(View view, FrameLayout container) {
        this.mListView = new ListView(view.getContext());
        container.addView(this.mListView, new FrameLayout.LayoutParams(-1, -1));
        this.mListView.setAdapter(this.adapter);
    }

    @Override
    public final void onSearchStateChanged(RecipientSearchController searchState) {
        this.targets.clear();
        this.adapter.candidates.clear();
        for (DirectShareTarget target : ((RecipientSearchResults) searchState.getResults()).targets) {
            // A story goes to people one by one: the picker lists the ranked one-to-one conversations.
            if (!target.isGroup() && target.getRecipients().size() == 1) {
                PendingRecipient recipient = target.getRecipients().get(0);
                this.targets.put(recipient, target);
                this.adapter.candidates.add(recipient);
            }
        }
        this.adapter.rebuildItems();
    }

    @Override
    public final void onRecipientToggled(RecipientRowItem item) {
        if (item.selected) {
            if (!this.selectedRecipients.contains(item.recipient)) {
                this.selectedRecipients.add(item.recipient);
            }
        } else {
            this.selectedRecipients.remove(item.recipient);
        }
    }

    /** Done: the ticked people go back to the camera as the story's share targets, and the picker closes. */
    final void share() {
        ArrayList<DirectShareTarget> picked = new ArrayList<>();
        for (PendingRecipient recipient : this.selectedRecipients) {
            picked.add(this.targets.get(recipient));
        }
        Activity activity = this.fragment.getActivity();
        Intent data = new Intent();
        data.putParcelableArrayListExtra("bundle_extra_parcelable_story_share_targets", picked);
        data.putExtra("bundle_extra_user_story_target", this.storyTarget);
        data.putExtra("bundle_extra_is_one_tap_send", this.oneTapSend);
        data.putExtra("bundle_extra_user_tapped_done_button", true);
        activity.setResult(picked.isEmpty() && (this.storyTarget == null || this.storyTarget == MediaAudience.NONE) ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        activity.finish();
    }

    /** Stops hearing the ranked recipients when the picker stops (I starts again). */
    public final class Listening {
        public final void C() {
            DirectPrivateStoryRecipientController.this.search.setListener(null);
        }
    }
}
