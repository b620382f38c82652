package com.dalnera.creation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.state.CreationState;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.BaseFragment;
import app.ui.CloseFriendsSettings;
import app.ui.CloseFriendsToggleListener;
import app.ui.CreationActivity;
import app.ui.FavoritesGroup;
import app.ui.MediaItem;
import app.ui.MetadataPreviewHolder;
import app.ui.FollowersShareSetup;
import app.ui.ShareSettings;
import app.ui.ShareSpinnerHelper;
import app.ui.TagUpsellClickListener;
import app.ui.TagUpsellDialog;
import app.ui.User;
import app.ui.UserSession;

// The creation flow's share step: the post's thumbnail beside its caption (MetadataPreviewHolder); a tap on the thumbnail
// previews the post at the head of one's grid, and Share uploads it to one's followers, first offering to tag the people
// the caption mentions (TagUpsellClickListener). Its Close Friends switch shares to one's close friends alone
// (CloseFriendsToggleListener), or offers to set them up.
public class FollowersShareFragment extends BaseFragment implements ActionBarConfigurator, Runnable {
    public MetadataPreviewHolder metadataPreview;
    // The tag upsell (once per post), the viewer's session and the post being shared.
    public final TagUpsellDialog tagUpsellDialog = new TagUpsellDialog();
    public UserSession userSession;
    public MediaItem post;
    // The Close Friends switch as last set, one's close friends, the switch and its star.
    public boolean closeFriendsToggled;
    public CloseFriendsSettings closeFriendsSettings;
    public Switch mFavoritesSwitch;
    public View mFavoritesIcon;
    // The flow's session and host, whether the post was opened again from the drafts, and the account spinner's helper.
    public CreationSession creationSession;
    public CreationActivity creationActivity;
    public boolean galleryMode;
    public ShareSpinnerHelper spinnerHelper;

    // The post's thumbnail, from its file.
    public static void bindThumbnail(FollowersShareFragment fragment, View view) {
        MetadataPreviewHolder.bindMetadataPreview(fragment.metadataPreview, (FrameLayout) view.findViewById(info.greensoft.igplus.R.id.metadata_thumbnail_container));
    }

    // With the account spinner shown, it starts at the account the flow was opened as, unless one was picked before.
    public static void selectInitialAccount(FollowersShareFragment fragment) {
        ShareSettings settings = fragment.post.getShareSettings();
        for (int i = 0; !settings.hasSelectedUser() && i < fragment.spinnerHelper.adapter.getCount(); i++) {
            if (((User) fragment.spinnerHelper.adapter.getItem(i)).getId().equals(fragment.userSession.getUserId())) {
                fragment.creationActivity.getMediaEditActionBar().accountSpinner.setSelection(i);
                settings.selectedUserId = fragment.userSession.getUserId();
            }
        }
    }

    // The audience stored on the post: the switch follows it.
    public static void syncCloseFriendsSwitch(FollowersShareFragment fragment) {
        fragment.mFavoritesSwitch.setChecked(fragment.post.audience == FavoritesGroup.FAVORITES);
    }

    // Not now to setting up close friends: the post stays for all one's followers.
    @Override
    public void run() {
        this.mFavoritesSwitch.setChecked(false);
    }

    // Shares the post with its caption as it stands.
    public static void share(FollowersShareFragment fragment) {
        CreationActivity host = (CreationActivity) fragment.getActivity();
        host.caption = MetadataPreviewHolder.getCaptionText(fragment.mView);
        host.share(fragment.post);
    }

    @Override
    public String getModuleName() {
        return "share";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final CreationActivity host = (CreationActivity) getActivity();
        View view = inflater.inflate(info.greensoft.igplus.R.layout.followers_share_metadata, container, false);
        MediaSession first = (MediaSession) host.creationSession.getMediaSessions().get(0);
        this.userSession = host.session;
        this.post = host.buildPost();
        this.creationSession = host.creationSession;
        this.creationActivity = host;
        this.galleryMode = host.creationSession.galleryMode;
        this.spinnerHelper = new ShareSpinnerHelper(this);
        this.metadataPreview = new MetadataPreviewHolder(host.session, this, view, this.post, host.pathOf(first), true);
        FrameLayout thumbnail = (FrameLayout) view.findViewById(info.greensoft.igplus.R.id.metadata_thumbnail_container);
        // Once the screen shows: its thumbnail, and the account spinner while more than one account is signed in.
        view.post(new FollowersShareSetup(this, view));
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.caption = MetadataPreviewHolder.getCaptionText(metadataPreview.rootView);
                host.goTo(CreationState.THUMBNAIL_VIEW, null);
            }
        });
        ((android.widget.TextView) view.findViewById(info.greensoft.igplus.R.id.caption_text_view)).setText(host.caption);
        this.closeFriendsSettings = new CloseFriendsSettings(host, host.session);
        this.mFavoritesIcon = view.findViewById(info.greensoft.igplus.R.id.followers_share_favorites_icon);
        this.mFavoritesSwitch = (Switch) view.findViewById(info.greensoft.igplus.R.id.followers_share_close_friends_switch);
        this.mFavoritesSwitch.setChecked(this.post.audience == FavoritesGroup.FAVORITES);
        final CloseFriendsToggleListener toggleListener = new CloseFriendsToggleListener(this);
        this.mFavoritesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked != (post.audience == FavoritesGroup.FAVORITES)) {
                    toggleListener.onFavoritesChanged(checked);
                }
            }
        });
        return view;
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setupNextButton(info.greensoft.igplus.R.string.new_post, new TagUpsellClickListener(this));
        if (this.creationActivity != null) {
            this.creationActivity.getMediaEditActionBar().updateTitle();
        }
    }
}
