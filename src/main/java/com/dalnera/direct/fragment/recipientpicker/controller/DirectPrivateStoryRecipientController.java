package com.dalnera.direct.fragment.recipientpicker.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.text.Editable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.model.direct.DirectShareTarget;

import app.ui.ActionBarHelper;
import app.ui.AnalyticsEventBuilder;
import app.ui.BaseTextWatcher;
import app.ui.DirectShareHelper;
import app.ui.RankedRecipientsStore;
import app.ui.RecipientPickerAdapter;
import app.ui.RecipientPickerState;
import app.ui.RecipientSearchAdapter;
import app.ui.ShareTargetCallback;
import app.ui.ListViewFragment;
import app.ui.CloseFriendsSettings;
import app.ui.ContactsSource;
import app.ui.DirectShareSheetAdapter;
import app.ui.HighlightsListener;
import app.ui.MediaAudience;
import app.ui.MediaItem;
import app.ui.OneTapButtonListener;
import app.ui.RecipientListSetting;
import app.ui.RecipientRowItem;
import app.ui.RecipientSearchController;
import app.ui.RecipientSearchListener;
import app.ui.RecipientsSelection;
import app.ui.SessionFactory;
import app.ui.SharePolicy;
import app.ui.ShareSheetSession;
import app.ui.StoryConfig2;
import app.ui.StoryConfigHolder;
import app.ui.StoryDataSource;
import app.ui.StorySetting;
import app.ui.StorySettingKey;
import app.ui.StorySettingsStore;
import app.ui.StoryStatusProvider;
import app.ui.WhatsAppStoryShareTask;
import com.dalnera.pendingmedia.store.PendingMediaStore;
import app.ui.SuggestedHeaderCallback;
import app.ui.UserSession;
import app.ui.ViewMoreCallback;
import app.ui.ViewUtils;
import app.ui.WhatsAppListener;
import app.ui.BlastListListener;
import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The story "Send to" picker's controller: its list (DirectShareSheetAdapter) offers the own story and the
 * close-friends story, then the people the viewer messages most (direct_v2/ranked_recipients/), each row with a
 * one-tap button; on Done the picks go back to the camera that opened the picker: the people as the capture's
 * share targets, the story row picked as its story audience. Opened by an archived story item's share, it offers the
 * people only, sends them the item and answers with them under the archive share's names.
 */
public final class DirectPrivateStoryRecipientController extends RecipientsSelection implements RecipientSearchListener,
        SharePolicy, StoryDataSource, WhatsAppListener, HighlightsListener, SuggestedHeaderCallback, ViewMoreCallback {
    public static final String USER_STORY_TARGET = "DirectPrivateStoryRecipientController.USER_STORY_TARGET";
    public static final String STORY_MEDIA_KEY = "DirectPrivateStoryRecipientController.STORY_MEDIA_KEY";
    public static final String ARCHIVED_MEDIA_ID = "DirectPrivateStoryRecipientController.ARCHIVED_MEDIA_ID";

    public final ListViewFragment fragment;
    private final boolean halfSheet;
    private final boolean oneTapSend;
    private final StorySettingsStore store = new StorySettingsStore();
    private final StoryStatusProvider statusProvider = new StoryStatusProvider(this.store);
    private final Set<DirectShareTarget> shownTargets = new HashSet<>();
    private UserSession session;
    private MediaAudience storyTarget;
    private RecipientSearchController search;
    private StoryConfig2 storyConfig;
    private boolean addToFacebookStory;
    private int oneTapTaps;
    private int oneTapUndoTaps;
    private int whatsAppAttempts;
    private String[] storyMediaIds;
    private String archivedMediaId;
    /** The one-send-to-several row's impression was logged (BlastListCandidatesAdapter). */
    public boolean impressionLogged;
    public DirectShareSheetAdapter adapter;
    /** The search row's results (the list shows them once the search row is tapped), and the picks they show. */
    public RecipientSearchAdapter searchAdapter;
    private final RecipientPickerState pickerState = new RecipientPickerState();
    public EditText searchField;
    private boolean searching;
    /** "New group": the people to send to together, ticked in their own list (RecipientPickerAdapter). */
    public RecipientPickerAdapter groupAdapter;
    public ListViewFragment hostFragment;
    public ListView mListView;
    /** Hears the ranked recipients while the picker is started. */
    public final Listening listening = new Listening();

    public DirectPrivateStoryRecipientController(ListViewFragment fragment, boolean halfSheet, boolean oneTapSend) {
        this.fragment = fragment;
        this.halfSheet = halfSheet;
        this.oneTapSend = oneTapSend;
    }

    /** The action bar: "Send to", with close (or back) and Done, which returns the picks. */
    public final void configureActionBar(ActionBarHelper actionBar) {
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
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /** Created: builds the list and asks the backend for the ranked recipients. */
    public final void onCreate() {
        this.session = SessionFactory.getSession(this.fragment.mArguments);
        this.storyTarget = (MediaAudience) this.fragment.mArguments.getSerializable(USER_STORY_TARGET);
        this.archivedMediaId = this.fragment.mArguments.getString(ARCHIVED_MEDIA_ID);
        // The story's media, whose key the camera hands on: the story rows' shares name it, and the outside chat app's
        // row (shown only with it) exports it.
        String storyKey = this.fragment.mArguments.getString(STORY_MEDIA_KEY);
        this.storyMediaIds = storyKey != null ? new String[]{storyKey} : null;
        this.storyConfig = new StoryConfig2(this.session, this);
        StoryConfigHolder facebookStory = new StoryConfigHolder(new ShareSheetSession(this.fragment)) {
            @Override
            public void setAudience(MediaAudience audience) {
                DirectPrivateStoryRecipientController.this.addToFacebookStory = true;
            }

            @Override
            public void removeAudience(MediaAudience audience) {
                DirectPrivateStoryRecipientController.this.addToFacebookStory = false;
            }

            @Override
            public int measureLabelWidth(TextView label) {
                return DirectPrivateStoryRecipientController.this.adapter.computeLabelWidth(label);
            }
        };
        this.adapter = new DirectShareSheetAdapter(this.fragment.getContext(), this.session, this, this, this, this, facebookStory,
                this, this, this, new BlastListListener(this), this,
                CloseFriendsSettings.isEnabled(), ContactsSource.isAvailable(this.session), true, false, true, true, false,
                false, true, true,
                new CloseFriendsSettings(this.fragment.getActivity(), this.session), this.statusProvider, this.storyConfig, this.storyMediaIds, this, this.fragment);
        this.store.addListener(new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        });
        this.search = new RecipientSearchController(this.session, "story_audience");
        this.searchAdapter = new RecipientSearchAdapter(this.fragment.getContext(), this.session, new ShareTargetCallback(this.adapter, this),
                this.statusProvider, this.pickerState, this);
        this.search.addListener(this.searchAdapter);
        this.groupAdapter = new RecipientPickerAdapter(this.fragment.getContext(), this);
        this.search.loadRanked(this.fragment.getContext(), "reshare", false);
    }

    public final void onDestroyView() {
        this.mListView = null;
    }

    public final void onPause() {
        if (this.fragment.mView != null) {
            ViewUtils.hideSoftInput(this.fragment.mView);
        }
    }

    public final void onStart() {
        this.search.setListener(this);
        onSearchStateChanged(this.search);
    }

    /** The view is made: the list fills the sheet's recipients container, under the search field the search row shows. */
    public final void onViewCreated(View view, FrameLayout container) {
        LinearLayout column = new LinearLayout(view.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        this.searchField = new EditText(view.getContext());
        this.searchField.setHint(R.string.search);
        this.searchField.setSingleLine(true);
        this.searchField.setVisibility(this.searching ? View.VISIBLE : View.GONE);
        this.searchField.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                DirectPrivateStoryRecipientController.this.search.search(text.toString());
            }
        });
        column.addView(this.searchField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.mListView = new ListView(view.getContext());
        column.addView(this.mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mListView.setAdapter(this.searching ? this.searchAdapter : this.adapter);
    }

    @Override
    public final void onSearchStateChanged(RecipientSearchController searchState) {
        this.adapter.recentTargets.clear();
        this.adapter.recentTargets.addAll(RankedRecipientsStore.getInstance(this.session).getCachedResults().items);
        this.adapter.buildItems(this.archivedMediaId == null, true, false, true);
    }

    private void rebuild() {
        if (this.searching) {
            this.searchAdapter.setItems(this.search);
        } else {
            this.adapter.buildItems(this.archivedMediaId == null, true, false, true);
        }
    }

    /** A recipient row's one-tap button: picks the person (or group), or undoes that. */
    public final OneTapButtonListener listenerFor(final DirectShareTarget target) {
        return new OneTapButtonListener() {
            @Override
            public void onSend() {
                DirectPrivateStoryRecipientController.this.oneTapTaps++;
                DirectPrivateStoryRecipientController.this.adapter.touchRecent(target);
                DirectPrivateStoryRecipientController.this.pickerState.selectionHolder.selection.targets.add(target);
                DirectPrivateStoryRecipientController.this.store.put(StorySettingKey.forTarget(target),
                        new RecipientListSetting(Collections.singleton(target)));
            }

            @Override
            public void onUndo() {
                DirectPrivateStoryRecipientController.this.oneTapUndoTaps++;
                DirectPrivateStoryRecipientController.this.pickerState.selectionHolder.selection.targets.remove(target);
                DirectPrivateStoryRecipientController.this.store.remove(StorySettingKey.forTarget(target));
            }

            @Override
            public int getLabelWidth(TextView label) {
                return DirectPrivateStoryRecipientController.this.adapter.computeLabelWidth(label);
            }
        };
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

    /** The story audience as the list shows it: the close-friends story once picked, else everyone. */
    @Override
    public final MediaAudience getAudience() {
        return this.store.findSetting(StorySettingKey.STORY_STATUS) != null ? MediaAudience.FAVORITES : MediaAudience.ALL;
    }

    /** Each recipient shown is logged once. */
    @Override
    public final void onTargetShown(DirectShareTarget target, int kind, int position) {
        if (this.shownTargets.add(target)) {
            AnalyticsEventBuilder event = AnalyticsEventBuilder.create("direct_story_recipient_impression", this.fragment);
            event.put("kind", kind);
            event.put("position", position);
            event.log();
        }
    }

    /** The search row: a search field over the list, whose text searches the ranked recipients (RecipientSearchAdapter). */
    @Override
    public final void openSearch() {
        this.searching = true;
        if (this.mListView != null) {
            this.searchField.setVisibility(View.VISIBLE);
            this.searchField.requestFocus();
            this.mListView.setAdapter(this.searchAdapter);
        }
        this.searchAdapter.setItems(this.search);
    }

    /** "New group": the ranked people, each with a check box; the ones ticked get the capture together, as one group. */
    @Override
    public final void onNewGroup() {
        this.groupAdapter.candidates.clear();
        for (DirectShareTarget target : RankedRecipientsStore.getInstance(this.session).getCachedResults().items) {
            if (!target.isGroup() && target.getRecipients().size() == 1) {
                this.groupAdapter.candidates.add(target.getRecipients().get(0));
            }
        }
        this.groupAdapter.rebuildItems();
        if (this.mListView != null) {
            this.mListView.setAdapter(this.groupAdapter);
        }
    }

    @Override
    public final void onRetry() {
        this.search.search(this.search.getQuery());
    }

    @Override
    public final void onViewMoreSuggestions(Integer kind) {
        if (kind == 5) {
            this.adapter.recentExtraCount += 10;
        } else {
            this.adapter.suggestedExtraCount += 10;
        }
        rebuild();
    }

    @Override
    public final void onStoryShareChanged(MediaAudience audience, boolean added) {
        if (added) {
            this.oneTapTaps++;
        } else {
            this.oneTapUndoTaps++;
        }
    }

    /** The own story row's sharing label turns sharing to the linked network on or off for every story. */
    @Override
    public final void openSharingPreferences() {
        this.storyConfig.setShareEnabled(!this.storyConfig.isShareEnabled(), true);
        rebuild();
    }

    @Override
    public final void onWhatsAppShare() {
        this.whatsAppAttempts++;
        MediaItem story = PendingMediaStore.getInstance().get(this.storyMediaIds[0]);
        new WhatsAppStoryShareTask(this.fragment, story).execute();
    }

    /** The capture isn't posted yet, so no highlight can hold it: its row stays off (showBlastRow is false). */
    @Override
    public final void onAddToHighlights() {
    }

    /** Done: the picks go back to the camera, and the picker closes. */
    final void share() {
        ArrayList<DirectShareTarget> picked = new ArrayList<>();
        Set<DirectShareTarget> blast = new LinkedHashSet<>();
        for (Map.Entry<StorySettingKey, StorySetting> entry : this.store.settings.entrySet()) {
            if (entry.getKey().target != null) {
                picked.add(entry.getKey().target);
            }
        }
        if (!this.selectedRecipients.isEmpty()) {
            picked.add(new DirectShareTarget(new ArrayList<>(this.selectedRecipients), null, null, true));
        }
        RecipientListSetting blastList = (RecipientListSetting) this.store.findSetting(StorySettingKey.RECIPIENT_LIST);
        if (blastList != null) {
            blast.addAll(blastList.recipients);
            blast.removeAll(picked);
            picked.addAll(blast);
        }
        MediaAudience story = this.storyTarget;
        if (this.store.findSetting(StorySettingKey.STORY_STATUS) != null) {
            story = MediaAudience.FAVORITES;
        } else if (this.store.findSetting(StorySettingKey.SHARE_TARGET) != null) {
            story = MediaAudience.ALL;
        }
        Activity activity = this.fragment.getActivity();
        Intent data = new Intent();
        if (this.archivedMediaId != null) {
            for (DirectShareTarget target : picked) {
                DirectShareHelper.instance.sendStoryShare(this.session, target, this.archivedMediaId);
            }
            data.putExtra("ArchiveReelShareFragment.ARGUMENTS_ARCHIVE_REEL_SHARE_STORY_TARGET", story);
            data.putParcelableArrayListExtra("ArchiveReelShareFragment.ARGUMENTS_ARCHIVE_REEL_SHARE_DIRECT_TARGETS", picked);
        }
        data.putParcelableArrayListExtra("bundle_extra_parcelable_story_share_targets", picked);
        data.putExtra("bundle_extra_user_story_target", story);
        data.putExtra("bundle_extra_is_one_tap_send", this.oneTapSend);
        data.putExtra("bundle_extra_user_tapped_done_button", true);
        data.putExtra("bundle_extra_add_to_fb_story_option", this.addToFacebookStory);
        data.putExtra("bundle_extra_one_tap_send_taps", this.oneTapTaps);
        data.putExtra("bundle_extra_one_tap_undo_taps", this.oneTapUndoTaps);
        data.putExtra("bundle_extra_num_whatsapp_share_attempts", this.whatsAppAttempts);
        data.putExtra("bundle_extra_num_blast_list_candidates", this.adapter.blastCandidates.size());
        activity.setResult(picked.isEmpty() && (story == null || story == MediaAudience.NONE) ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        activity.finish();
    }

    /** Stops hearing the ranked recipients when the picker stops (onStart starts again). */
    public final class Listening {
        public final void onStop() {
            DirectPrivateStoryRecipientController.this.search.setListener(null);
        }
    }
}
