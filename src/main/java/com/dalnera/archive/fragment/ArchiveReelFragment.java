package com.dalnera.archive.fragment;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.ui.BaseFragment;
import app.ui.FeedManager;
import app.ui.FragmentNavigator;
import app.ui.ReelViewModel;
import app.ui.SessionFactory;
import app.ui.UserSession;

// The story archive screen: the viewer's own past stories; a tapped story opens the archive's stories as a feed, starting at that story.
public class ArchiveReelFragment extends BaseFragment {
    public UserSession session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromArguments(this.mArguments);
    }

    @Override
    public String getModuleName() {
        return "archive_reels";
    }

    public void onReelClicked(ReelViewModel model, List items, int position) {
        ArrayList<String> mediaIds = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof ReelViewModel && ((ReelViewModel) item).media != null) {
                mediaIds.add(((ReelViewModel) item).media.getId());
            }
        }
        Object clicked = position >= 0 && position < items.size() ? items.get(position) : model;
        ReelViewModel start = clicked instanceof ReelViewModel && ((ReelViewModel) clicked).media != null ? (ReelViewModel) clicked : model;
        if (start.media == null) {
            return;
        }
        if (mediaIds.isEmpty()) {
            mediaIds.add(start.media.getId());
        }
        FragmentNavigator navigator = new FragmentNavigator(getActivity());
        navigator.fragment = FeedManager.get(this.session).createContextualFragment(start.media.getId(), mediaIds, null, false, getModuleName(), null);
        navigator.replace();
    }
}
