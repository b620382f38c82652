package com.dalnera.creation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.state.CreationState;

import app.ui.ActionBarConfigurator;
import app.ui.ActionBarHelper;
import app.ui.BaseFragment;
import app.ui.CreationActivity;
import app.ui.MediaItem;
import app.ui.MetadataPreviewHolder;
import app.ui.TagUpsellClickListener;
import app.ui.TagUpsellDialog;
import app.ui.UserSession;

import info.greensoft.igplus.R;

// The creation flow's share step: the post's thumbnail beside its caption (MetadataPreviewHolder); a tap on the thumbnail
// previews the post at the head of one's grid, and Share uploads it to one's followers, first offering to tag the people
// the caption mentions (TagUpsellClickListener).
public class FollowersShareFragment extends BaseFragment implements ActionBarConfigurator {
    public MetadataPreviewHolder E;
    // The tag upsell (once per post), the viewer's session and the post being shared.
    public final TagUpsellDialog D = new TagUpsellDialog();
    public UserSession V;
    public MediaItem K;

    // Shares the post with its caption as it stands.
    public static void H(FollowersShareFragment fragment) {
        CreationActivity host = (CreationActivity) fragment.getActivity();
        host.caption = MetadataPreviewHolder.getCaptionText(fragment.mView);
        host.share(fragment.K);
    }

    @Override
    public String getModuleName() {
        return "share";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final CreationActivity host = (CreationActivity) getActivity();
        View view = inflater.inflate(R.layout.followers_share_metadata, container, false);
        MediaSession first = (MediaSession) host.creationSession.H().get(0);
        this.V = host.session;
        this.K = host.buildPost();
        this.E = new MetadataPreviewHolder(host.session, this, view, this.K, host.pathOf(first), true);
        FrameLayout thumbnail = (FrameLayout) view.findViewById(R.id.metadata_thumbnail_container);
        MetadataPreviewHolder.bindMetadataPreview(this.E, thumbnail);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.caption = MetadataPreviewHolder.getCaptionText(E.rootView);
                host.goTo(CreationState.THUMBNAIL_VIEW, null);
            }
        });
        ((android.widget.TextView) view.findViewById(R.id.caption_text_view)).setText(host.caption);
        return view;
    }

    @Override
    public void configureActionBar(ActionBarHelper actionBar) {
        actionBar.setupNextButton(R.string.new_post, new TagUpsellClickListener(this));
    }
}
